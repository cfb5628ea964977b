/*
 * Turns a video reference into a playback source. It fetches playback info by the video's refId
 * from the API and converts the response with a mapper backed by a Moshi adapter. Both the adapter
 * and the mapper are created lazily, and the request is subscribed on the io scheduler.
 */
package jp.co.quavero.tbsplayer.data.repository

import com.squareup.moshi.Moshi
import io.reactivex.Single
import jp.co.quavero.tbsplayer.data.source.video.data.VideoApiPlaybackInfo
import jp.co.quavero.tbsplayer.data.source.video.mapper.VideoApiPlaybackInfoMapper
import jp.co.quavero.tbsplayer.data.source.video.service.VideoApiService
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.PlaybackSource
import jp.co.quavero.tbsplayer.model.VideoRef

class VideoRepository(
        private val moshi: Moshi,
        private val apiService: VideoApiService,
        private val schedulerProvider: SchedulerProvider
) {

    private val playbackInfoAdapter =
            lazy { moshi.adapter(VideoApiPlaybackInfo::class.java) }

    /**
     * Reading the mapper's value also forces the adapter to be created, so both are built together
     * on first use.
     */
    private val playbackInfoMapper = lazy {
        VideoApiPlaybackInfoMapper(playbackInfoAdapter.value)
    }

    /**
     * The bound reference reads playbackInfoMapper.value when this method is called, not for each
     * emission.
     */
    fun getPlaybackSource(video: VideoRef): Single<PlaybackSource> =
            apiService.getPlaybackInfoByRefId(video.refId)
                    .map(playbackInfoMapper.value::invoke)
                    .subscribeOn(schedulerProvider.io)
}
