/*
 * Hands the thumbnail WebVTT download and the image preload to the download service, subscribing
 * to both on the io scheduler.
 */
package jp.co.quavero.tbsplayer.data.repository

import io.reactivex.Completable
import io.reactivex.Observable
import jp.co.quavero.tbsplayer.data.source.thumbnail.service.ThumbnailDownloadService
import jp.co.quavero.tbsplayer.data.util.GlideDisposable
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.PlaybackThumbnailCue

/**
 * WebVTTと画像を取得するクラス
 * @param service WebVTTと画像の取得サービス
 */
class ThumbnailRepository(
    private val service: ThumbnailDownloadService,
    private val schedulerProvider: SchedulerProvider
) {
    /**
     * The cue list comes from the service unchanged; this method only sets the scheduler the
     * download is subscribed on.
     */
    fun downloadWebvtt(url: String): Observable<List<PlaybackThumbnailCue>> =
        service.downloadWebvtt(url)
            .subscribeOn(schedulerProvider.io)

    /**
     * Only the cue's url reaches the service, and the caller's GlideDisposable is passed on as it
     * is.
     */
    fun preloadThumbnail(cue: PlaybackThumbnailCue, glideDisposable: GlideDisposable): Completable =
        service.preloadThumbnailByGlide(cue.url, glideDisposable)
            .subscribeOn(schedulerProvider.io)
}
