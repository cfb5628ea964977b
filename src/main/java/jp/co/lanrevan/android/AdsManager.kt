/*
 * Drives ad playback for one set of VMAP data on top of BaseAdManager. It picks a playable ad
 * group from the shared AdPlaybackState, fetches its VAST data through the VastAdProvider (as a
 * pod or as a standalone ad), and reports each stage through notifyAndTrackEvent, which feeds both
 * the player event helper and the tracking helper. Control runs from init, playVmapAd or
 * prefetchVmapAd through fetchVastData to a success callback, then through start, startAd and
 * playAd into repeated onAdProgressUpdate ticks. Those ticks fire quartiles and call adEnded,
 * which either fetches the next break in the group or completes the group and resumes content. The
 * callbacks share adEnable, adError, currentAd, companionAds and previousAdProgress.
 */
package jp.co.lanrevan.android

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.VideoView
import jp.co.lanrevan.android.data.remote.VastAdProvider
import jp.co.lanrevan.android.domain.model.Ad
import jp.co.lanrevan.android.domain.model.AdError
import jp.co.lanrevan.android.domain.model.AdProgressInfo
import jp.co.lanrevan.android.domain.model.CompanionAd
import jp.co.lanrevan.android.domain.model.Icon
import jp.co.lanrevan.android.domain.model.VASTData
import jp.co.lanrevan.android.domain.model.simid.ErrorArg
import jp.co.lanrevan.android.domain.model.simid.media.DurationChangeArgs
import jp.co.lanrevan.android.domain.model.simid.media.MediaErrorCode
import jp.co.lanrevan.android.domain.model.simid.media.SIMIDMediaType
import jp.co.lanrevan.android.domain.model.simid.media.TimeUpdateArgs
import jp.co.lanrevan.android.domain.model.simid.media.VolumeChangeArgs
import jp.co.lanrevan.android.domain.model.vmap.AdBreak
import jp.co.lanrevan.android.domain.model.vmap.AdSource
import jp.co.lanrevan.android.infrastructure.setting.AdsRenderingSettings
import jp.co.lanrevan.android.interfaces.AdPlaybackState
import jp.co.lanrevan.android.interfaces.BaseAdManager
import jp.co.lanrevan.android.interfaces.DefaultAdBreakFinder
import jp.co.lanrevan.android.presentation.VideoProgressUpdate
import jp.co.lanrevan.android.presentation.VideoProgressUpdate.Companion.VIDEO_TIME_NOT_READY
import jp.co.lanrevan.android.protocol.handler.Event
import jp.co.lanrevan.android.protocol.handler.ProgressHandler

/**
 * Manages ad playback: fetches the VAST data of the ad breaks, tracks the playback progress,
 * and notifies and tracks the ad events.
 *
 * @constructor Creates an instance of [AdsManager] with the given parameters.
 * @param vmapData Video Multiple Ad Playlist(VMAP) data that should be played.
 * @param adDisplayContainer Container that should be used to display the ads.
 * @param videoPlayer The instance of the video view handed to the base manager.
 */
class AdsManager(
    val vmapData: VMAPData,
    private var adDisplayContainer: AdDisplayContainer?,
    private var videoPlayer: VideoView?,
    private val context: Context?,
    private val versionName: String,
    private val adsRenderingSettings: AdsRenderingSettings? = null,
    private val isVmap: Boolean = false,
) : BaseAdManager(vmapData, adDisplayContainer, videoPlayer, context, versionName) {
    /**
     * Set true by the player's ready callback and false on end, skip and error; adStarted does
     * nothing while it is false.
     */
    var adEnable: Boolean = false
    /**
     * Set by the player's error callback so that adEnded skips AD_COMPLETED for that ad; adEnded
     * clears it again.
     */
    var adError: Boolean = false
    /**
     * Set to true by the fetch-success callbacks of init, playVmapAd and prefetchVmapAd; nothing
     * in this class sets it back to false.
     */
    var isFetchedFirstVast: Boolean = false

    /**
     * Assigning a slot also attaches listeners whose click and create events carry the current
     * companionAds and this slot; assigning null only clears the field.
     */
    var companionAdSlot: CompanionAdSlot? = null
        set(value) {
            field = value
            // addClickListener replaces the slot's earlier listener. The listener reports the
            // slot it was added to.
            value?.addClickListener(object : CompanionAdSlot.CompanionAdListener {
                override fun onClickCompanionAd(url: String?) {
                    notifyAndTrackEvent(
                        Event.COMPANION_AD_CLICKED,
                        companionAds = companionAds,
                        slot = value,
                        clickThroughUrl = value?.companionAd?.getCompanionClickThrough()
                    )
                    // With a null URL only the click event is reported and no activity is opened.
                    url?.let {
                        val customTabsIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from
                        // a context that is not an Activity.
                        if (context !is Activity) {
                            customTabsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }

                        // When no app can handle the URI, startActivity throws
                        // ActivityNotFoundException; it is only logged, and the click has already
                        // been reported above.
                        try {
                            context?.startActivity(
                                customTabsIntent
                            )
                        } catch (e: ActivityNotFoundException) {
                            LibraryLogger.logging(TAG, "【エラー】${e.message}")
                        }
                    }
                }

                // Reports that the companion creative was created in the slot; nothing is opened.
                override fun onCreateCompanionAd(url: String?) {
                    notifyAndTrackEvent(
                        Event.COMPANION_AD_CREATED,
                        companionAds = companionAds,
                        slot = value,
                        clickThroughUrl = value?.companionAd?.getCompanionClickThrough()
                    )
                }
            })
        }
    /**
     * Companion ads of the last valid fetch; start, play and preload events pass them on.
     */
    var companionAds: List<CompanionAd>? = null
    /**
     * Ad built from the most recently fetched VAST data; every notifyAndTrackEvent call reports
     * it, so events refer to whatever was fetched last.
     */
    var currentAd: Ad? = null
    /**
     * Progress of the previous tick, used to detect quartile crossings and time or duration
     * changes; it starts as VIDEO_TIME_NOT_READY and is reset on skip.
     */
    private var previousAdProgress: VideoProgressUpdate = VIDEO_TIME_NOT_READY

    /**
     * True only when settings exist, enablePreloading is on and the current break is not a
     * pre-roll. A missing group or break also counts as "not a pre-roll", because the check is !=
     * true. Example: preloading on with a mid-roll break gives true, a pre-roll gives false, and
     * null settings give false.
     */
    private val shouldPreLoad: Boolean
        get() {
            adsRenderingSettings?.let {
                if (it.enablePreloading) {
                    return getAdPlaybackState().getAdGroup()?.getAdBreak()?.isPreRoll() != true
                }
            }
            return false
        }

    override fun init() {
        setAdBreakFinder(DefaultAdBreakFinder())
        // Selects the ad group for content time 0 with a duration of -0.001, using the default
        // finder just installed.
        getAdPlaybackState().findPlayableAdGroup(0f, -0.001f, getAdBreakFinder())
        // In VMAP mode init stops after selecting the group, and the caller fetches through
        // playVmapAd or prefetchVmapAd.
        if (isVmap) {
            return
        }
        // The callback must be installed before the player reports ready; without it adEnable is
        // never set true here and adStarted does nothing.
        setVideoPlayerCallback()
        // A successful fetch only reports loaded and ready, and it preloads if allowed. Playback
        // waits for a call to start.
        getAdPlaybackState().getAdGroup()?.getAdBreak()?.let { adBreak ->
            fetchVastData(adBreak) { vastDataList ->
                loadedAd()
                notifyAndTrackEvent(Event.LOAD_AD)
                notifyAndTrackEvent(Event.AD_BREAK_READY)
                isFetchedFirstVast = true
                if (shouldPreLoad) {
                    preloadAd(vastDataList)
                }
            }
        }
    }

    /**
     * CONTENT_PAUSE is sent only outside VMAP mode. startAd then arms the progress handler and
     * plays the ad.
     */
    fun start() {
        if (!isVmap) {
            pauseContent()
        }
        notifyAndTrackEvent(Event.AD_BREAK_STARTED)
        startAd()
    }

    /**
     * Installs the callback, selects the group for the given content time and duration, fetches
     * it, and starts playback as soon as the fetch succeeds.
     */
    fun playVmapAd(currentTime: Float, duration: Float) {
        setVideoPlayerCallback()
        getAdPlaybackState().findPlayableAdGroup(currentTime, duration, getAdBreakFinder())
        getAdPlaybackState().getAdGroup()?.getAdBreak()?.let { adBreak ->
            fetchVastData(adBreak) { vastDataList ->
                loadedAd()
                notifyAndTrackEvent(Event.LOAD_AD)
                notifyAndTrackEvent(Event.AD_BREAK_READY)
                isFetchedFirstVast = true
                // Starts only when the state shows the ad neither started nor playing, so a fetch
                // that finishes while an ad is running does not start a second one.
                if (!getAdPlaybackState().hasAdStarted() && !getAdPlaybackState().isAdPlaying()) {
                    start()
                    LibraryLogger.logging(TAG, "start ad")
                }
            }
        }
    }

    /**
     * Same selection and fetch as playVmapAd but never starts playback. Preloading follows the
     * caller's flag instead of shouldPreLoad.
     */
    fun prefetchVmapAd(currentTime: Float, duration: Float, shouldPreload: Boolean) {
        getAdPlaybackState().findPlayableAdGroup(currentTime, duration, getAdBreakFinder())
        getAdPlaybackState().getAdGroup()?.getAdBreak()?.let { adBreak ->
            fetchVastData(adBreak) { vastDataList ->
                loadedAd()
                notifyAndTrackEvent(Event.LOAD_AD)
                notifyAndTrackEvent(Event.AD_BREAK_READY)
                isFetchedFirstVast = true
                if (shouldPreload) {
                    preloadAd(vastDataList)
                }
            }
        }
    }

    /**
     * AdProgress event each 0.2 seconds in video player.
     *
     * @param progress Video Progress time infomations.
     */
    override fun onAdProgressUpdate(progress: VideoProgressUpdate) {
        // Progress is turned into a fraction of the duration, for example 6 s of 12 s gives 0.5,
        // and compared with the previous tick's fraction.
        val currentTime = progress.currentTime / progress.duration
        val previousTime =
            previousAdProgress.currentTime / previousAdProgress.duration
        var endedThisTick = false
        // The started check comes first, so a tick that runs adStarted does not also run adEnded.
        if (getAdPlaybackState().hasAdStarted()) {
            adStarted()
        } else if (getAdPlaybackState().hasAdEnded() || getAdPlaybackState().isAdSkipped()) {
            adEnded()
            endedThisTick = true
        }
        // A quartile fires only on the tick where the ratio goes from strictly below to at or
        // above the mark. For example, 2.4 s of 12 s (0.2) followed by 3.2 s of 12 s (0.267) fires
        // FIRST_QUARTILE. A zero duration gives NaN or Infinity, and NaN never passes these
        // comparisons.
        if (previousTime < 0.25f && currentTime >= 0.25f && progress != VIDEO_TIME_NOT_READY) {
            notifyAndTrackEvent(Event.FIRST_QUARTILE)
        }
        if (previousTime < 0.5f && currentTime >= 0.5f && progress != VIDEO_TIME_NOT_READY) {
            notifyAndTrackEvent(Event.MIDPOINT)
        }
        if (previousTime < 0.75f && currentTime >= 0.75f && progress != VIDEO_TIME_NOT_READY) {
            notifyAndTrackEvent(Event.THIRD_QUARTILE)
        }
        // TIME_UPDATE and DURATION_CHANGE go to the SIMID player only when the value differs from
        // the previous tick.
        if (previousAdProgress.currentTime != progress.currentTime) {
            adDisplayContainer?.getAdPlayer()?.requestFromMedia(
                SIMIDMediaType.TIME_UPDATE, TimeUpdateArgs(progress.currentTime)
            )
        }
        if (previousAdProgress.duration != progress.duration) {
            adDisplayContainer?.getAdPlayer()?.requestFromMedia(
                SIMIDMediaType.DURATION_CHANGE, DurationChangeArgs(progress.duration)
            )
        }
        // Must be stored after the comparisons above, because they read the old value.
        previousAdProgress = progress
        getAdProgressListener()?.onProgressInfoUpdate(
            AdProgressInfo(
                progress.currentTime,
                progress.duration
            )
        )
        // Re-arms the progress tick every AD_PROGRESS_HANDLER_DELAY (200 ms);
        // the tick that ends the ad does not re-arm it.
        if (!endedThisTick) {
            progressHandler.sendDelayedMessageFor(AD_PROGRESS_HANDLER_DELAY, ProgressHandler.MessageCode.AD_MESSAGE)
        }
        // AD_PROGRESS is sent on every tick, including the tick that ends the ad.
        notifyAndTrackEvent(Event.AD_PROGRESS)
    }

    /**
     * Moves the state to PLAYING and announces LOAD_AD early when another break follows in the
     * same group.
     */
    private fun adStarted() {
        if (adEnable) {
            notifyAndTrackEvent(
                Event.AD_STARTED,
                companionAds = companionAds,
                slot = companionAdSlot
            )
            updateAdState(AdPlaybackState.AdState.PLAYING)
            if (getAdPlaybackState().getAdGroup()?.hasNextAdBreakInAdGroup() == true) {
                notifyAndTrackEvent(Event.LOAD_AD)
            }
            adDisplayContainer?.getAdPlayer()?.requestFromMedia(
                SIMIDMediaType.PLAYING,
                null
            )
        }
    }

    /**
     * The skip status is read before the state is reset to INIT, so the AD_COMPLETED check below
     * uses the state the ad ended in.
     */
    private fun adEnded() {
        val adSkipped = getAdPlaybackState().isAdSkipped()
        updateAdState(AdPlaybackState.AdState.INIT)
        // Without an ad group, only the state reset above happens.
        getAdPlaybackState().getAdGroup()?.let {
            updateAdBreakState(AdBreak.AdBreakState.PLAYED)
            it.onAdBreakComplete()
            notifyAndTrackEvent(Event.AD_STOPPED, slot = companionAdSlot)
            // AD_COMPLETED is sent only for an ad that was neither skipped nor failed. adError is
            // then cleared for the next ad.
            if (!adSkipped && !adError) {
                notifyAndTrackEvent(Event.AD_COMPLETED)
            }
            adError = false
            // Drops pending progress messages so no tick for the finished ad runs after this
            // point.
            removeAdMessageHandler()
            // The next break is fetched and started through startAd directly, without start, so
            // AD_BREAK_STARTED and CONTENT_PAUSE are not sent again within a group. A failed fetch
            // calls notifyError, which re-enters adEnded.
            if (it.hasMoreAdBreaksInAdGroup()) {
                fetchVastData(it.getAdBreak()) {
                    loadedAd()
                    startAd()
                }
            } else {
                // Content resumes unless the content has completed and the post-roll was played.
                // ALL_ADS_COMPLETED and SIMID ENDED follow either way.
                getAdPlaybackState().onAdGroupComplete()
                if (!isVmap) {
                    notifyAndTrackEvent(Event.AD_GROUP_COMPLETED)
                }
                notifyAndTrackEvent(Event.AD_BREAK_ENDED)
                if (!onContentCompleted()) {
                    resumeContent()
                }
                notifyAndTrackEvent(Event.ALL_ADS_COMPLETED)
                adDisplayContainer?.getAdPlayer()?.requestFromMedia(
                    SIMIDMediaType.ENDED,
                    null
                )
            }
        }
    }

    /**
     * Set Videoplayer event callback to get the event from the ad player.
     */

    fun setVideoPlayerCallback() {
        // Assignment replaces any callback the container held before.
        adDisplayContainer?.videoPlayerCallback = object : VideoPlayerCallback {
            override fun ready() {
                adEnable = true
            }

            // Only records ENDED and disables the ad. AD_STOPPED, completion and the next fetch
            // happen in adEnded.
            override fun end() {
                LibraryLogger.logging(TAG, "VideoPlayerCallback.end")
                updateAdState(AdPlaybackState.AdState.ENDED)
                adEnable = false
            }

            override fun onSkip() {
                notifyAndTrackEvent(Event.AD_SKIPPED)
                updateAdState(AdPlaybackState.AdState.SKIPPED)
                // Resetting the stored progress lets the next ad's quartile checks start from a
                // fresh baseline.
                previousAdProgress = VIDEO_TIME_NOT_READY
                adEnable = false
            }

            override fun onClickIcon(icon: Icon) {
                // On a TV device an icon click is ignored: no event is sent and nothing is opened.
                if (context.isTvDevice()) {
                    return
                }
                notifyAndTrackEvent(Event.ICON_CLICKED, icon = icon)

                icon.getIconClicks()?.getIconClickThrough()?.let { url ->
                    val customTabsIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                    if (context !is Activity) {
                        customTabsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    try {
                        context?.startActivity(
                            customTabsIntent
                        )
                    } catch (e: ActivityNotFoundException) {
                        LibraryLogger.logging(TAG, "【エラー】${e.message}")
                    }
                }
            }

            // adError is set before notifyError, because notifyError runs adEnded, which reads it
            // to skip AD_COMPLETED. The SIMID ERROR message is sent after the ad has already
            // ended.
            override fun onError() {
                super.onError()
                adEnable = false
                adError = true
                notifyError(
                    AdErrorType.PLAY,
                    AdError.AdErrorCode.MEDIA_FILE_ERROR_CODE
                )
                adDisplayContainer?.getAdPlayer()?.requestFromMedia(
                    SIMIDMediaType.ERROR,
                    ErrorArg(
                        errorCode = MediaErrorCode.UNSUPPORTED.value,
                        message = "Environment does not support media resource"
                    )
                )
            }

            override fun onClickAd() {
                notifyAndTrackEvent(Event.AD_TAPPED)
            }

            override fun onBuffering() {
                notifyAndTrackEvent(Event.AD_BUFFERING)
            }

            // Forwards the volume to the SIMID player as a float along with the mute flag.
            override fun changedVolume(volume: Int, isMuted: Boolean) {
                super.changedVolume(volume, isMuted)
                adDisplayContainer?.getAdPlayer()?.requestFromMedia(
                    SIMIDMediaType.VOLUME_CHANGE,
                    VolumeChangeArgs(volume = volume.toFloat(), muted = isMuted)
                )
            }
        }
    }

    private fun updateAdState(adState: AdPlaybackState.AdState) {
        getAdPlaybackState().updateAdState(adState)
    }

    private fun updateAdBreakState(state: AdBreak.AdBreakState) {
        getAdPlaybackState().getAdGroup()?.updateAdBreakState(state)
    }

    /**
     * The progress handler is armed before playAd, so ticks begin for the ad that is about to
     * play.
     */
    private fun startAd() {
        startAdMessageHandler()
        playAd()
    }

    /**
     * The break is marked LOADING before the request. allowMultipleAds true uses the pod path;
     * false or a missing ad source uses the standalone path.
     */
    private fun fetchVastData(adBreak: AdBreak, onSuccess: (List<VASTData>) -> Unit) {
        updateAdBreakState(AdBreak.AdBreakState.LOADING)
        if (adBreak.getAdSource()?.getAllowMultipleAds() == true) {
            fetchAdPod(adBreak, onSuccess)
        } else {
            fetchStandAlone(adBreak, onSuccess)
        }
    }

    /**
     * Fetches every VAST ad of a pod in one request and rebuilds the ad group with one break per
     * ad.
     */
    private fun fetchAdPod(adBreak: AdBreak, onSuccess: (List<VASTData>) -> Unit) {
        getVastAdProvider().getVASTAdList(adBreak, object : VastAdProvider.ListenerForList {
            override fun onVastFetchSuccess(vastDataList: List<VASTData>) {
                // An empty pod is a load error, and notifyError ends the current ad.
                if (vastDataList.isEmpty()) {
                    notifyError(AdErrorType.LOAD, AdError.AdErrorCode.INVALID_VAST_CODE)
                    return
                }
                // Each VAST ad becomes its own break, and these breaks replace the group's breaks.
                val newAdBreaks = vastDataList.map { vastData ->
                    getNewAdBreak(adBreak, vastData)
                }
                getAdPlaybackState().updateAdGroup(newAdBreaks)
                updateAdBreakState(AdBreak.AdBreakState.LOADED)
                val vastData = vastDataList.firstOrNull() ?: return
                // currentAd and companionAds come from the first ad of the pod.
                currentAd = getAdPlaybackState().getAdGroup()?.getVastAd(context, vastData, adsRenderingSettings)
                companionAds =
                    getAdPlaybackState().getAdGroup()?.getCompanionAd(
                        vastData
                    )
                // A blank media URL counts as an invalid VAST; onSuccess is not called, and
                // notifyError ends the ad.
                if (currentAd?.adMediaUrls.isNullOrBlank()) {
                    notifyError(
                        AdErrorType.LOAD,
                        AdError.AdErrorCode.INVALID_VAST_CODE
                    )
                } else {
                    onSuccess(vastDataList)
                }
            }

            override fun onVastFetchError(
                errorType: AdErrorType, errorCode: AdError.AdErrorCode, message: String
            ) {
                // INVALID_URL_OR_TIMEOUT_CODE is not passed to notifyError, so adEnded is not run
                // for it.
                if (errorCode != AdError.AdErrorCode.INVALID_URL_OR_TIMEOUT_CODE) {
                    notifyError(errorType, errorCode)
                }
            }

            // Recoverable errors are only reported, with recoverable = true, and do not end the
            // ad.
            override fun onRecoverableError(
                errorType: AdErrorType,
                errorCode: AdError.AdErrorCode,
                message: String
            ) {
                notifyRecoverableError(errorType, errorCode)
            }
        })
    }

    /**
     * Create a new AdBreak with the given VastData.
     * @param adBreak Source Ad Break Data.
     * @param vastData Target VastData.
     */
    private fun getNewAdBreak(adBreak: AdBreak, vastData: VASTData): AdBreak {
        // Copies the source's fields but sets allowMultipleAds to false, so fetchVastData treats
        // the split break as standalone. A break without a source gets an empty AdSource.
        val newAdSource = AdSource().apply {
            adBreak.getAdSource()?.let {
                setId(it.getId())
                setAllowMultipleAds(false)
                setFollowRedirects(it.getFollowRedirects())
                setVastAdData(vastData)
                setCustomAdData(it.getCustomAdData())
            }
        }
        // Every field of the original break is carried over; only the ad source differs.
        return AdBreak().apply {
            setTimeOffset(adBreak.getTimeOffset())
            setTimeOffsetInSec(adBreak.getTimeOffsetInSec())
            setBreakType(adBreak.getBreakType())
            setBreakId(adBreak.getBreakId())
            setRepeatAfter(adBreak.getRepeatAfter())
            setAdSource(newAdSource)
            setTrackingEvents(adBreak.getTrackingEvents())
            setEventToTrackingUrlsMap(adBreak.getEventToTrackingUrlsMap())
            setExtensions(adBreak.getExtensions())
            setState(adBreak.getState())
            setPodIndex(adBreak.getPodIndex())
        }
    }

    /**
     * Requests a single VAST ad at index 0 for the break.
     */
    private fun fetchStandAlone(adBreak: AdBreak, onSuccess: (List<VASTData>) -> Unit) {
        getVastAdProvider().getVASTAd(0, adBreak, object : VastAdProvider.Listener {
            override fun onVastFetchSuccess(adsIndex: Int, vastData: VASTData) {
                updateAdBreakState(AdBreak.AdBreakState.LOADED)

                currentAd = getAdPlaybackState().getAdGroup()
                    ?.getVastAd(context, vastData, adsRenderingSettings)
                // A blank media URL is a load error. companionAds are updated only when the ad is
                // valid, and onSuccess receives a one-element list.
                if (currentAd?.adMediaUrls.isNullOrBlank()) {
                    notifyError(
                        AdErrorType.LOAD,
                        AdError.AdErrorCode.INVALID_VAST_CODE
                    )
                } else {
                    companionAds = getAdPlaybackState().getAdGroup()?.getCompanionAd(vastData)
                    onSuccess(listOf(vastData))
                }
            }

            // A skipped VAST is reported as a parse error, which ends the ad through notifyError.
            override fun onVastSkip(adsIndex: Int) {
                notifyError(
                    AdErrorType.LOAD,
                    AdError.AdErrorCode.PARSE_ERROR_CODE
                )
            }

            override fun onVastFetchError(
                adsIndex: Int, errorType: AdErrorType, errorCode: AdError.AdErrorCode, message: String
            ) {
                notifyError(errorType, errorCode)
            }
        })
    }


    /**
     * True only when the content has finished and the post-roll break was played. adEnded then
     * does not resume content.
     */
    private fun onContentCompleted(): Boolean {
        return getAdPlaybackState().hasContentCompleted() && getAdPlaybackState().isPostRollPlayed()
    }

    private fun playAd() {
        // Sets STARTED; adStarted later moves the state to PLAYING.
        updateAdState(AdPlaybackState.AdState.STARTED)
        notifyAndTrackEvent(
            Event.PLAY_AD,
            companionAds = companionAds,
            slot = companionAdSlot
        )
        // When another break follows in the group and preloading is allowed, the next ad's URL is
        // sent with PRE_LOAD.
        if (getAdPlaybackState().getAdGroup()?.hasNextAdBreakInAdGroup() == true && shouldPreLoad) {
            // A missing break returns early, which also skips the SIMID PLAY request below.
            val adBreak = getAdPlaybackState().getAdGroup()?.getAdBreak() ?: return
            notifyAndTrackEvent(
                Event.PRE_LOAD,
                companionAds = companionAds,
                slot = companionAdSlot,
                preloadAd = getAdPlaybackState().getAdGroup()?.getNextAdUrl(
                    adBreak,
                    adsRenderingSettings
                )
            )
        }
        adDisplayContainer?.getAdPlayer()?.requestFromMedia(
            SIMIDMediaType.PLAY,
            null
        )
    }

    /**
     * Pause the ad display.
     */
    fun pauseAd() {
        // The app-background signal goes to the ad player before the state changes to PAUSED and
        // the SIMID PAUSE request is sent.
        adDisplayContainer?.getAdPlayer()?.appBackGrounded()
        updateAdState(AdPlaybackState.AdState.PAUSED)
        notifyAndTrackEvent(Event.PAUSE_AD)
        adDisplayContainer?.getAdPlayer()?.requestFromMedia(
            SIMIDMediaType.PAUSE,
            null
        )
    }

    /**
     * Resume the ad display.
     */
    fun resumeAd() {
        // Mirrors pauseAd, and sends the same SIMID PLAYING message that adStarted sends.
        adDisplayContainer?.getAdPlayer()?.appForeGrounded()
        updateAdState(AdPlaybackState.AdState.PLAYING)
        notifyAndTrackEvent(Event.RESUME_AD)
        adDisplayContainer?.getAdPlayer()?.requestFromMedia(
            SIMIDMediaType.PLAYING,
            null
        )
    }

    /**
     * Content progress is ignored by this manager.
     */
    override fun onContentProgressUpdate(progress: VideoProgressUpdate) {}

    private fun loadedAd() {
        notifyAndTrackEvent(Event.AD_LOADED)
    }

    private fun pauseContent() {
        notifyAndTrackEvent(Event.CONTENT_PAUSE)
    }

    private fun resumeContent() {
        notifyAndTrackEvent(Event.CONTENT_RESUME)
    }

    /**
     * Notify the event listener with the given [Event] type and the current [Ad] data,
     * as well as track a particular event using the event tracker with the corresponding parameters.
     */
    private fun notifyAndTrackEvent(
        event: Event,
        icon: Icon? = null,
        companionAds: List<CompanionAd>? = null,
        slot: CompanionAdSlot? = null,
        clickThroughUrl: String? = null,
        preloadAd: String? = null
    ) {
        // Each event goes both to the player listeners and to tracking; tracking gets only the
        // slot's companion ad, not the whole list.
        getPlayerAdEventHelper().handleEvent(event, currentAd, companionAds, slot, clickThroughUrl, preloadAd)
        getTrackingEventHelper().handleEvent(
            event, currentAd, icon, slot?.companionAd
        )
    }

    /**
     * Tracks a call-to-action click without notifying the player listeners.
     */
    fun trackClickThrough() {
        getTrackingEventHelper().handleEvent(
            Event.AD_CTA_CLICKED,
            currentAd
        )
    }

    private fun notifyAndTrackError(
        errorType: AdErrorType,
        code: AdError.AdErrorCode,
        reason: String = "",
        recoverable: Boolean? = null
    ) {
        // Errors go only to the player event helper; tracking is not called here.
        getPlayerAdEventHelper().handleError(
            error = errorType,
            errorCode = code, errorMessage = reason,
            recoverable = recoverable
        )
    }

    /**
     * Notifies an ad break fetch error with the given error type and [AdError.AdErrorCode],
     * then ends the current ad.
     */
    private fun notifyError(type: AdErrorType, code: AdError.AdErrorCode) {
        // AD_BREAK_FETCH_ERROR is sent for every error passed here, including playback errors from
        // the player callback.
        notifyAndTrackEvent(Event.AD_BREAK_FETCH_ERROR)
        notifyAndTrackError(errorType = type, code = code, reason = "")
        adEnded()
    }

    private fun notifyRecoverableError(type: AdErrorType, code: AdError.AdErrorCode) {
        // Unlike notifyError, this leaves the current ad running.
        notifyAndTrackError(errorType = type, code = code, reason = "", recoverable = true)
    }

    private fun preloadAd(vastDataList: List<VASTData>) {
        // The URL comes from the first ad built from the fetched list and can be null.
        val adUrl = getAdPlaybackState().getFirstAdInAdGroup(
            context,
            vastDataList,
            adsRenderingSettings
        )?.adMediaUrls
        notifyAndTrackEvent(
            Event.PRE_LOAD,
            preloadAd = adUrl
        )
    }

    /**
     * Destroys the manager and pauses the ad in the display container.
     */
    override fun destroy() {
        // After the base cleanup, the display container pauses its ad.
        super.destroy()
        adDisplayContainer?.pauseAd()
    }

    fun getTimeOffset(): String? {
        // Time offset of the current group's break, or null when there is no group or break.
        return getAdPlaybackState().getAdGroup()?.getAdBreak()?.getTimeOffset()
    }

    fun getTimeOffsetInSec(): Float? {
        return getAdPlaybackState().getAdGroup()?.getAdBreak()?.getTimeOffsetInSec()
    }

    fun isLastAd(): Boolean {
        // Returns whether the current group has more breaks, or false when there is no group.
        return getAdPlaybackState().getAdGroup()?.hasMoreAdBreaksInAdGroup() ?: false
    }

    /**
     * Lets the caller run the end-of-ad path directly, without waiting for a progress tick.
     */
    fun onEndAd() {
        adEnded()
    }

    fun setPreviousAdProgress(progress: VideoProgressUpdate) {
        // Replaces the baseline that the next tick compares against for quartiles and SIMID
        // updates.
        previousAdProgress = progress
    }

    companion object {
        private const val TAG = "AdsManager"
        /**
         * Delay in milliseconds between progress ticks.
         */
        private const val AD_PROGRESS_HANDLER_DELAY = 200L
    }
}
