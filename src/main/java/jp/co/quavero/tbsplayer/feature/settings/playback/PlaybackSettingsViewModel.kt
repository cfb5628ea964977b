/*
 * Exposes playback preferences as properties that read and write PlaybackRepository directly, with
 * no copy kept here. Each setter writes only when the new value differs from what the repository
 * returns, so setting the same value again makes no repository write. linearState drives the
 * visibility flags: when it holds true, continuous playback, speed and subtitles report hidden,
 * while video quality is always visible.
 */
package jp.co.quavero.tbsplayer.feature.settings.playback

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject
import javax.inject.Named

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.repository.PlaybackRepository
import jp.co.quavero.tbsplayer.model.PlaybackQuality

class PlaybackSettingsViewModel @Inject constructor(
    @Named("appContext") appContext: Context,
    private val playbackRepository: PlaybackRepository
) : ViewModel() {

    var continuousPlaybackON: Boolean
        get() = playbackRepository.getContinuousPlaybackON()

        set(value) {
            // Compares against a fresh repository read. For example, setting true while the
            // repository already returns true skips setContinuousPlaybackON, and the three setters
            // below follow the same rule.
            if (value != playbackRepository.getContinuousPlaybackON()) {
                playbackRepository.setContinuousPlaybackON(value)
            }
        }

    var playbackSpeedIndex: Int
        get() = playbackRepository.getPlaybackSpeedIndex()

        set(value) {
            if (value != playbackRepository.getPlaybackSpeedIndex()) {
                playbackRepository.setPlaybackSpeedIndex(value)
            }
        }

    var playbackQuality: PlaybackQuality
        get() = playbackRepository.getPlaybackQuality()

        set(value) {
            if (value != playbackRepository.getPlaybackQuality()) {
                playbackRepository.setPlaybackQuality(value)
            }
        }

    var playbackSubtitlesON: Boolean
        get() = playbackRepository.getPlaybackSubtitlesON()

        set(value) {
            if (value != playbackRepository.getPlaybackSubtitlesON()) {
                playbackRepository.setPlaybackSubtitlesON(value)
            }
        }

    /**
     * These strings are resolved once at construction. A ViewModel outlives configuration changes,
     * so they keep the text from the configuration at creation time.
     */
    val selectTitle: String = appContext.getString(R.string.setting_text_playback_settings_playback_speed)
    val standardText: String = appContext.getString(R.string.setting_text_playback_settings_playback_speed_standard)

    val linearState: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * A null value in linearState counts as not linear, the same as its initial false.
     */
    fun isLinear(): Boolean {
        val linear = linearState.value
        return linear ?: false
    }

    val continuousPlaybackVisible: Boolean
        get() = !isLinear()

    val playbackSpeedVisible: Boolean
        get() = !isLinear()

    val subtitlesVisible: Boolean
        get() = !isLinear()

    /**
     * This is constant, unlike the other visibility flags, so the quality setting shows in linear
     * mode too.
     */
    val videoQualityVisible: Boolean
        get() = true
}
