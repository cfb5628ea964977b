package jp.co.quavero.tbsplayer.data.source.thumbnail.service

import io.reactivex.Completable
import io.reactivex.Observable
import java.io.IOException
import jp.co.quavero.tbsplayer.data.util.GlideDisposable
import jp.co.quavero.tbsplayer.model.PlaybackThumbnailCue
import jp.melrovio.streaksplayer.thumbnail.STRThumbnailvttDecoder
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * シークサムネイルの WebVTT と画像を取得するサービス
 * A cue's text is an image URL (relative to the WebVTT), optionally followed by
 * "#key=columns,rows,width,height,interval" for a sprite of several pictures.
 */
class ThumbnailDownloadService(private val httpClient: OkHttpClient) {

    fun downloadWebvtt(url: String): Observable<List<PlaybackThumbnailCue>> =
        Observable.fromCallable {
            val request = Request.Builder().url(url).get().build()
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("thumbnail webvtt: HTTP ${response.code} $url")
                }
                parseWebvtt(url, response.body?.string().orEmpty())
            }
        }

    /**
     * Completes when the image is in Glide's cache; clearing the GlideDisposable cancels it.
     */
    fun preloadThumbnailByGlide(url: String, glideDisposable: GlideDisposable): Completable =
        Completable.fromAction {
            val target = glideDisposable.add(glideDisposable.requestManager.downloadOnly().load(url).submit())
            try {
                target.get()
            } finally {
                glideDisposable.remove(target)
            }
        }

    /** Decodes with the player SDK's thumbnail WebVTT decoder; its times are µs, the app's ms. */
    internal fun parseWebvtt(baseUrl: String, text: String): List<PlaybackThumbnailCue> {
        val bytes = text.toByteArray()
        return STRThumbnailvttDecoder().decode(bytes, bytes.size, true, baseUrl).mapNotNull { cue ->
            val url = cue.url ?: return@mapNotNull null
            val values = cue.crwhi?.split(',')?.mapNotNull { it.trim().toLongOrNull() }?.takeIf { it.size == 5 }
            if (values == null) {
                PlaybackThumbnailCue(cue.startTime / 1000, cue.endTime / 1000, url)
            } else {
                PlaybackThumbnailCue(cue.startTime / 1000, cue.endTime / 1000, url,
                    values[0].toInt(), values[1].toInt(), values[2].toInt(), values[3].toInt(), values[4])
            }
        }.sorted()
    }
}
