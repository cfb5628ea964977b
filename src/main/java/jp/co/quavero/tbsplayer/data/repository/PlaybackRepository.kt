/*
 * Fetches a playback source by reference id and wraps plain get/set access to the playback
 * settings held in PreferencesHelper. Responses and errors from the API are converted by
 * Moshi-based mappers. getPlaybackQuality is the only accessor that writes back: it saves the
 * default quality when no valid id is stored.
 */
package jp.co.quavero.tbsplayer.data.repository

import com.squareup.moshi.Moshi

import io.reactivex.Single

import jp.co.quavero.tbsplayer.data.source.playback.mapper.PlaybackApiErrorMapper
import jp.co.quavero.tbsplayer.data.source.playback.mapper.PlaybackApiMediaMapper
import jp.co.quavero.tbsplayer.data.source.playback.service.PlaybackApiService
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.PlaybackQuality
import jp.co.quavero.tbsplayer.model.PlaybackSource
import jp.co.quavero.tbsplayer.model.PlaybackSpeed

class PlaybackRepository(
    private val apiService: PlaybackApiService,
    private val preferences: PreferencesHelper,
    moshi: Moshi,
    private val schedulerProvider: SchedulerProvider
) {
    private val mediaMapper = PlaybackApiMediaMapper(moshi)
    private val errorMapper = PlaybackApiErrorMapper(moshi)

    fun getPlaybackSource(refId: String, ati: String?): Single<PlaybackSource> {
        // Any failure, including one thrown by mediaMapper, goes through errorMapper. The stream
        // still fails, but with the mapped error.
        return apiService.getMediaByRefId(refId, ati)
            .map { mediaMapper.map(it) }
            .onErrorResumeNext { Single.error(errorMapper.map(it)) }
            .subscribeOn(schedulerProvider.io)
    }

    fun getContinuousPlaybackON(): Boolean {
        return preferences.continuousPlaybackON
    }

    fun setContinuousPlaybackON(on: Boolean) {
        preferences.continuousPlaybackON = on
    }

    fun getPlaybackSpeedIndex(): Int {
        return preferences.playbackSpeedIndex
    }

    /**
     * The index is stored as given, without validation.
     */
    fun setPlaybackSpeedIndex(index: Int) {
        preferences.playbackSpeedIndex = index
    }

    fun getPlaybackSpeed(): PlaybackSpeed {
        // Has no range check, so the stored index must be valid for PlaybackSpeed.LIST.
        return PlaybackSpeed.LIST[getPlaybackSpeedIndex()]
    }

    /**
     * When the stored id is null or unknown, DEFAULT is returned and its id saved, so later calls
     * take the first branch.
     */
    fun getPlaybackQuality(): PlaybackQuality {
        preferences.playbackQualityId?.let { id ->
            PlaybackQuality.byId(id)?.let {
                return it
            }
        }
        return PlaybackQuality.DEFAULT.also {
            preferences.playbackQualityId = it.id
        }
    }

    fun setPlaybackQuality(quality: PlaybackQuality) {
        preferences.playbackQualityId = quality.id
    }

    fun getPlaybackSubtitlesON(): Boolean {
        return preferences.playbackSubtitleON
    }

    fun setPlaybackSubtitlesON(on: Boolean) {
        preferences.playbackSubtitleON = on
    }
}
