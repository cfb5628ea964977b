/*
 * Holds state shared between the content detail screen's parts: the content, the playback position
 * and duration, visibility flags and the fullscreen type, each as LiveData. Derived LiveData
 * combine these into the visibility of the outer seek bar and the companion ad. One-shot commands
 * are sent by wrapping values in Event and posting them to private MutableLiveData that are
 * exposed read-only. These commands are playback finished or error, fullscreen toggle, settings
 * and speed requests, and seek bar touches. Every setter assigns value directly, so callers must
 * be on the main thread.
 */
package jp.co.quavero.tbsplayer.feature.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import javax.inject.Inject
import jp.co.quavero.tbsplayer.lib.livedata.Event
import jp.co.quavero.tbsplayer.lib.livedata.LiveDataMap
import jp.co.quavero.tbsplayer.model.FullscreenType
import jp.co.quavero.tbsplayer.model.RefererData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.melrovio.streaksplayer.player.STRPlayBackController
import timber.log.Timber

class ContentDetailSharedViewModel @Inject constructor() : ViewModel() {
    // 再生中状態だったかどうかのフラグ
    var hasStarted: Boolean = false

    val content = MutableLiveData<CatalogsContentData>()

    val refererData= MutableLiveData<RefererData>()

    val linearState = MutableLiveData(false)
    val linearOrFastState = MutableLiveData(false)

    /**
     * The backing field starts true, and enableVrBeacon also reads true when the value is null.
     */
    val _enableVrBeacon = MutableLiveData(true)
    val enableVrBeacon: Boolean
        get() = _enableVrBeacon.value ?: true

    val hasSubtitles = MutableLiveData<Boolean>()

    val playbackDuration: MutableLiveData<Long> = MutableLiveData()
    val playbackPosition: MutableLiveData<Long> = MutableLiveData()
    val seekExec = MutableLiveData(false)

    /**
     * outerSeekBarMax and outerSeekBarProgress narrow Long to Int with toInt, which keeps only the
     * low 32 bits, so values must stay within Int range.
     */
    val outerSeekBarMax: LiveData<Int> = playbackDuration.map { it.toInt() }

    // シーク中でない間だけ再生位置を反映する
    val outerSeekBarProgress: LiveData<Int> = LiveDataMap.map2Conditional(
        playbackPosition,
        seekExec,
        { p, isSeek -> p != null && isSeek != true }
    ) { p, _ -> requireNotNull(p).toInt() }

    val episodeVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val episodeThumbnailVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val playerControllerVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val playerLoginRequestVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val fullscreenType: MutableLiveData<FullscreenType> = MutableLiveData(FullscreenType.DEFAULT)

    val companionAdSize = Pair(300, 60)
    /**
     * Feeds companionAdVisible, which is true only when exist is true, fullscreenType is DEFAULT
     * and linearOrFastState is exactly false; a null in any of them hides the ad.
     */
    val companionAdExist = MutableLiveData(false)

    /**
     * コンパニオン広告の表示状態
     */
    val companionAdVisible: LiveData<Boolean> = LiveDataMap.map3Always(companionAdExist, fullscreenType, linearOrFastState) { exist, type, isLinearOrAd ->
        val visible = exist == true && type == FullscreenType.DEFAULT && isLinearOrAd == false
        Timber.d("companionAdVisible=$visible linearOrFastState=$isLinearOrAd companionAdExist=$exist fullscreenType=$type")
        visible
    }

    /**
     * Shown only when all five conditions hold; for example, a duration of 60000 with a position
     * of 0 stays hidden until the position moves past 0, and a null duration or position also
     * hides it.
     */
    val outerSeekBarVisible: LiveData<Boolean> = LiveDataMap.map5Always(
        episodeVisible,
        playerControllerVisible,
        fullscreenType,
        playbackDuration,
        playbackPosition
    ) { visible, controller, type, duration, position ->
        visible == true && controller == true && type == FullscreenType.DEFAULT &&
                duration != null && duration > 0L && position != null && position > 0L
    }

    /**
     * Treats an unset linearState as not linear.
     */
    val isLinear: Boolean
        get() = linearState.value ?: false

    /**
     * 再生に利用されたSTRPlayBackControllerを保持する
     */
    var playbackController: STRPlayBackController? = null

    /**
     * 再生ダイアログの表示を外部から制御できるようにする
     */
    var playbackResumeDialogVisibility: ((Boolean) -> Unit)? = null

    /**
     * A single stream carries both outcomes: setPlaybackFinished posts true by default and
     * setPlaybackError posts false, so observers cannot tell an error from
     * setPlaybackFinished(false).
     */
    private val _playbackFinishedEvent = MutableLiveData<Event<Boolean>>()
    val playbackFinishedEvent: LiveData<Event<Boolean>>
        get() = _playbackFinishedEvent

    fun setPlaybackFinished(finishType: Boolean = true) {
        _playbackFinishedEvent.value = Event(finishType)
    }

    fun setPlaybackError() {
        _playbackFinishedEvent.value = Event(false)
    }

    private val _fullscreenEvent = MutableLiveData<Event<Boolean>>()
    val fullscreenEvent: LiveData<Event<Boolean>>
        get() = _fullscreenEvent

    /**
     * Posts true when the current type is DEFAULT, meaning enter fullscreen, and false for any
     * other type or null; it does not change fullscreenType itself, so observers must update it.
     */
    fun toggleFullscreen() {
        _fullscreenEvent.value = Event(fullscreenType.value == FullscreenType.DEFAULT)
    }

    private val _verticalAdEvent = MutableLiveData<Event<Boolean>>()
    val verticalAdEvent: LiveData<Event<Boolean>>
        get() = _verticalAdEvent

    fun setVerticalAdEvent(isVertical: Boolean) {
        _verticalAdEvent.value = Event(isVertical)
    }

    private val _playbackSettingsRequestEvent = MutableLiveData<Event<Unit>>()
    val playbackSettingsRequestEvent: LiveData<Event<Unit>>
        get() = _playbackSettingsRequestEvent

    fun requestPlaybackSettings() {
        _playbackSettingsRequestEvent.value = Event(Unit)
    }

    private val _playbackSpeedRequestEvent = MutableLiveData<Event<Float>>()
    val playbackSpeedRequestEvent: LiveData<Event<Float>>
        get() = _playbackSpeedRequestEvent

    /**
     * The speed is passed through unchanged; no range is checked here.
     */
    fun requestSpeedSettings(speed: Float) {
        _playbackSpeedRequestEvent.value = Event(speed)
    }

    private val _playbackSettingsStatusEvent = MutableLiveData<Event<Boolean>>()
    val playbackSettingsStatusEvent: LiveData<Event<Boolean>>
        get() = _playbackSettingsStatusEvent

    fun playbackSettingsStatus(collapsed: Boolean) {
        _playbackSettingsStatusEvent.value = Event(collapsed)
    }

    private val _progressChangedEvent = MutableLiveData<Event<Long>>()
    val progressChangedEvent: LiveData<Event<Long>>
        get() = _progressChangedEvent

    /**
     * The seek bar's Int progress is widened to Long for the event; startTrackingTouch and
     * stopTrackingTouch do the same.
     */
    fun progressChanged(progress: Int) {
        _progressChangedEvent.value = Event(progress.toLong())
    }

    private val _startTrackingTouchEvent = MutableLiveData<Event<Long>>()
    val startTrackingTouchEvent: LiveData<Event<Long>>
        get() = _startTrackingTouchEvent

    fun startTrackingTouch(progress: Int) {
        _startTrackingTouchEvent.value = Event(progress.toLong())
    }

    private val _stopTrackingTouchEvent = MutableLiveData<Event<Long>>()
    val stopTrackingTouchEvent: LiveData<Event<Long>>
        get() = _stopTrackingTouchEvent

    fun stopTrackingTouch(progress: Int) {
        _stopTrackingTouchEvent.value = Event(progress.toLong())
    }

    private val _layoutChangedEvent = MutableLiveData<Event<Boolean>>()
    val layoutChangedEvent: LiveData<Event<Boolean>>
        get() = _layoutChangedEvent

    /**
     * Shares its name with the layoutChangedEvent property; Kotlin allows this because one is a
     * function and the other a property.
     */
    fun layoutChangedEvent(b: Boolean) {
        _layoutChangedEvent.value = Event(b)
    }
}
