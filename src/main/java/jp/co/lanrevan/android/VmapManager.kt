/*
 * Schedules a VMAP ad schedule over content playback. A repeating content-progress message asks
 * the playback state for the next playable ad group, then prefetches the group's current break
 * ahead of its offset and plays it once its time is reached. Each break is handed to a child
 * AdsManager built from the wrapped VMAP data. This class listens to those children and, when a
 * break ends, either plays the group's next break or resumes content and restarts polling,
 * optionally opening a recency window that suppresses ads. Both init overloads must run before
 * progress polling starts, because the child managers and recencyProgress are only created there.
 */
package jp.co.lanrevan.android

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.VideoView
import java.util.Date
import jp.co.lanrevan.android.domain.model.AdErrorEvent
import jp.co.lanrevan.android.domain.model.CompanionAd
import jp.co.lanrevan.android.domain.model.vmap.AdBreak
import jp.co.lanrevan.android.infrastructure.setting.AdsRenderingSettings
import jp.co.lanrevan.android.interfaces.AdPlaybackState
import jp.co.lanrevan.android.interfaces.BaseAdManager
import jp.co.lanrevan.android.interfaces.DefaultAdBreakFinder
import jp.co.lanrevan.android.presentation.ContentProgressProvider
import jp.co.lanrevan.android.presentation.VideoProgressUpdate
import jp.co.lanrevan.android.protocol.handler.Event
import jp.co.lanrevan.android.protocol.handler.ProgressHandler
import kotlin.math.abs

/**
 * VmapManager is a class responsible for managing the playback of VMAP ad breaks.
 * It handles the logic for playing, pausing, resuming, and managing ad breaks based on
 * the content progress and ad playback state.
 *
 * @property vmapData the data model containing information about the VMAP ad breaks.
 * @property adDisplayContainer the container where ads will be displayed.
 * @property videoPlayer the video player that is playing the content.
 * @property adsRenderingSettings the settings for rendering ads.
 */
open class VmapManager(
    private val vmapData: VMAPData,
    private var adDisplayContainer: AdDisplayContainer?,
    private var videoPlayer: VideoView?,
    internal val context: Context?,
    private val versionName: String,
    private val adsRenderingSettings: AdsRenderingSettings,
) : BaseAdManager(vmapData, adDisplayContainer, videoPlayer, context, versionName) {

    /**
     * Created in init(); the progress, prefetch-status, recency and updateStartedTime2 paths all
     * read it, so calling any of them before init() throws UninitializedPropertyAccessException.
     */
    private lateinit var recencyProgress: RecencyProgress
    /**
     * Set by playAdBreak to the child whose VMAP data contains the break being played, or null if
     * no child matches. Read by the AD_BREAK_STARTED lookahead and by trackClickThrough.
     */
    internal var currentAdsManager: AdsManager? = null
    /**
     * Set when any child reports a non-recoverable error. adEnded reads it to suppress
     * AD_COMPLETED for that break, then clears it for the next one.
     */
    private var adError = false
    /**
     * Holds the last status other than NONE chosen during progress polling. It is reused to decide
     * whether the next break in the same group is prefetched, and with what preload flag.
     */
    internal var previousPrefetchPreloadStatus: PrefetchPreloadStatus? = null
    /**
     * One child per wrapped VMAP data, assigned in initAdsManagers. playAdBreak and
     * prefetchAdBreak read it unguarded, while destroy checks isInitialized first.
     */
    lateinit var adsManagers: List<AdsManager>
        private set
    /**
     * Every non-null assignment registers a new listener on that slot. The listener captures the
     * slot it was registered on, so its events always report that slot.
     */
    var companionAdSlot: CompanionAdSlot? = null
        set(value) {
            field = value
            value?.addClickListener(object : CompanionAdSlot.CompanionAdListener {
                override fun onClickCompanionAd(url: String?) {
                    // The click is tracked before the URL check, so tracking still fires when the
                    // slot supplies no URL.
                    notifyAndTrackEvent(
                        Event.COMPANION_AD_CLICKED,
                        companionAds,
                        value,
                        value?.companionAd?.companionClickThrough
                    )
                    if (url == null) return
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK on Android.
                    if(context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // If no installed app handles the URL, the exception is logged and swallowed
                    // so the click cannot crash playback.
                    try {
                        this@VmapManager.context?.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        LibraryLogger.logging(TAG, "No activity can open the companion click URL")
                    }
                }

                override fun onCreateCompanionAd(url: String?) {
                    notifyAndTrackEvent(
                        Event.COMPANION_AD_CREATED,
                        companionAds,
                        value,
                        value?.companionAd?.companionClickThrough
                    )
                }
            })
        }

    /**
     * Passed along with companion click and create events. It stays null unless assigned from
     * outside this class.
     */
    internal var companionAds: List<CompanionAd>? = null

    /**
     * The content time seen at the previous progress poll, starting at -1. It is passed with the
     * current time to the ad group search and keeps advancing even during recency.
     */
    var previousTime = -1f
        private set

    /**
     * Sets up the break finder and recency tracker. It then runs an initial ad group search at
     * time 0 with previousTime still -1 and a negative duration.
     */
    override fun init() {
        adBreakFinder = DefaultAdBreakFinder()
        // recencyProgress does not depend on the context, so it is created with or without one.
        recencyProgress = RecencyProgress(adsRenderingSettings.recencyTimeMs)
        adPlaybackState.findPlayableVmapAdGroup(
            0f,
            previousTime,
            -0.001f,
            adBreakFinder,
            adsRenderingSettings.vmapPrefetchTime
        )
        // With preloading disabled, content polling starts at once; otherwise start() must be
        // called separately.
        if (!adsRenderingSettings.enablePreloading) {
            start()
        }
    }

    override fun init(
        contentProgressProvider: ContentProgressProvider?,
        adsLoader: AdsLoader
    ) {
        // Base setup runs first, then one child manager is created per VMAP data.
        super.init(contentProgressProvider, adsLoader)
        initAdsManagers(adsLoader)
    }

    private fun initAdsManagers(adsLoader: AdsLoader) {
        // Every child shares this manager's container, player, context and rendering settings.
        adsManagers = vmapData.wrapAdBreaksToVmapData().map { data ->
            AdsManager(
                data,
                adDisplayContainer,
                videoPlayer,
                context,
                versionName,
                adsRenderingSettings,
                true
            )
        }

        // Listeners are attached before each child's init. Children get a null content progress
        // provider, so content polling stays with this manager.
        adsManagers.forEach { adsManager ->
            adsManager.addAdEventListener(object : AdEventListener {
                override fun onAdEvent(adEvent: AdEvent?, adsManager: AdsManager?) {
                    when (adEvent?.type) {
                        // Not forwarded to listeners; adEnded emits its own CONTENT_RESUME
                        // instead.
                        AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                        }

                        // A child finishing its ads means the current break is over. This is
                        // handled by adEnded and is not forwarded.
                        AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                            adEnded()
                        }
                        // Lookahead step: while the current child plays its last ad and the group
                        // has another break, that break is prefetched early using the last status.
                        // The break's own offset is passed as both the time and the duration. This
                        // event is not forwarded either.
                        AdEvent.AdEventType.AD_BREAK_STARTED -> {
                            if (currentAdsManager?.isLastAd() == true) {
                                if (adPlaybackState.adGroup?.hasNextAdBreakInAdGroup() == true) {
                                    if (previousPrefetchPreloadStatus == PrefetchPreloadStatus.PREFETCH_ONLY
                                        || previousPrefetchPreloadStatus == PrefetchPreloadStatus.PREFETCH_AND_PRELOAD
                                    ) {
                                        adPlaybackState.adGroup?.nextAdBreak?.let {
                                            prefetchAdBreak(
                                                it,
                                                it.timeOffsetInSec,
                                                it.timeOffsetInSec,
                                                previousPrefetchPreloadStatus == PrefetchPreloadStatus.PREFETCH_AND_PRELOAD
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        else -> {
                            // Every other child event reaches listeners together with the child
                            // that raised it.
                            adEvent?.let {
                                playerAdEventHelper.notifyAllAdEventListenersWithAdsManager(
                                    it,
                                    adsManager
                                )
                            }
                        }
                    }
                }

                // Companion events from children are ignored.
                override fun onCompanionAdEvent(event: AdEvent?, companionAd: CompanionAd?) {
                    when (event?.type) {
                        else -> {}
                    }
                }

            })
            adsManager.addAdErrorListener(object : AdErrorEvent.AdErrorListener {
                override fun onAdError(errorEvent: AdErrorEvent?, adsManager: AdsManager?) {
                    // A recoverable error (e.g. one skipped pod ad) does not fail the break.
                    if (errorEvent?.error?.recoverable != true) {
                        adError = true
                    }
                    // Every error, recoverable or not, is reported to listeners.
                    playerAdEventHelper.handleError(
                        errorEvent?.error?.errorType,
                        errorEvent?.error?.errorCode,
                        errorEvent?.error?.message,
                        adsManager
                    )
                }
            })
            adsManager.init(null, adsLoader)
        }
    }

    /**
     * Begins content polling and installs the completion listener on the player.
     */
    fun start() {
        startContentHandler()
        setContentCompleteCallback()
    }

    /**
     * Each poll reschedules itself after 200 ms. The exception is when an ad has started or is
     * playing: polling then stops until adEnded restarts it.
     */
    override fun onContentProgressUpdate(progress: VideoProgressUpdate) {
        val currentTime = progress.currentTime
        val duration = progress.duration
        LibraryLogger.logging(
            TAG,
            "onContentProgressUpdate: progress: $currentTime, duration: $duration, previousTime: $previousTime"
        )
        val adBreak: AdBreak?

        // 広告表示後のrecency期間内であれば広告表示をしない
        if (recencyProgress.isRecency()) {
            // previousTime keeps moving during recency, so the next search after the window starts
            // from the latest position.
            previousTime = currentTime
            progressHandler.sendDelayedMessageFor(
                MEDIA_PROGRESS_HANDLER_DELAY,
                ProgressHandler.MessageCode.CONTENT_MESSAGE
            )
            return
        }

        // if ad is playing or has been played, just return
        if (adPlaybackState.hasAdStarted() || adPlaybackState.isAdPlaying) {
            return
        }

        // Lets the playback state pick the ad group whose current break is due or upcoming.
        adPlaybackState.findPlayableVmapAdGroup(
            currentTime,
            previousTime,
            duration,
            adBreakFinder,
            adsRenderingSettings.vmapPrefetchTime
        )
        previousTime = currentTime
        adBreak = adPlaybackState.adGroup?.adBreak

        // No due break: polling simply continues.
        if (adBreak == null) {
            progressHandler.sendDelayedMessageFor(
                MEDIA_PROGRESS_HANDLER_DELAY,
                ProgressHandler.MessageCode.CONTENT_MESSAGE
            )
            return
        }

        // Example with vmapPrefetchTime 5 and a break at 60 s. Prefetching becomes possible from
        // 55 s. Between 55 and 57 s the gap exceeds 5 × 0.6 = 3, so preloading is added when
        // enabled. After 57 s it is prefetch only.
        if (canPrefetchAdBreak(adBreak, currentTime, duration)) {
            val status = getPrefetchPreloadStatus(adBreak, currentTime, duration)
            if (status != PrefetchPreloadStatus.NONE) {
                prefetchAdBreak(
                    adBreak,
                    currentTime,
                    duration,
                    status == PrefetchPreloadStatus.PREFETCH_AND_PRELOAD
                )
                // Only statuses other than NONE are stored, so the lookahead reuses the last real
                // decision.
                previousPrefetchPreloadStatus = status
            }
        }

        // CONTENT_PAUSE is emitted after the child has been asked to play.
        if (canPlayAdBreak(adBreak, currentTime, duration)) {
            playAdBreak(adBreak, currentTime, duration)
            notifyAndTrackEvent(Event.CONTENT_PAUSE)
        }
        progressHandler.sendDelayedMessageFor(
            MEDIA_PROGRESS_HANDLER_DELAY,
            ProgressHandler.MessageCode.CONTENT_MESSAGE
        )
    }

    /**
     * Called when an ad has ended.
     */
    internal fun adEnded() {
        // Captured before the ad state is reset to INIT.
        val isSkipped = adPlaybackState.isAdSkipped
        updateAdState(AdPlaybackState.AdState.INIT)
        val adGroup = adPlaybackState.adGroup
        // Without a current group, no completion events are sent and content is not resumed.
        if (adGroup == null) {
            return
        }
        updateAdBreakState(AdBreak.AdBreakState.PLAYED)
        adGroup.onAdBreakComplete()

        notifyAndTrackEvent(Event.AD_STOPPED, slot = companionAdSlot)
        // AD_COMPLETED is only sent for a break that was neither skipped nor hit by a
        // non-recoverable error.
        if(isSkipped.not() && adError.not()) {
            notifyAndTrackEvent(Event.AD_COMPLETED)
        }
        adError = false
        removeAdMessageHandler()
        // Further breaks in the same group play back-to-back. Group completion and content resume
        // wait until the last break.
        if (adGroup.hasMoreAdBreaksInAdGroup()) {
            val adBreak = adGroup.adBreak
            playAdBreak(adBreak, adBreak.timeOffsetInSec, adBreak.timeOffsetInSec)
            return
        }
        // Restores the group's break states so the same breaks can be played again.
        if (adsRenderingSettings.shouldReplayAd) {
            adGroup.restoreAdBreakState()
        }

        adPlaybackState.onAdGroupComplete()
        notifyAndTrackEvent(Event.AD_GROUP_COMPLETED)

        // Content that has not finished resumes and polling restarts. The recency window, when
        // enabled, begins now.
        if (!onContentCompleted()) {
            resumeContent()
            startContentHandler(false, 3000)
            if (adsRenderingSettings.shouldRecency) {
                startRecency()
            }
        }

        if (adPlaybackState.isAllAdBreakEnded) {
            notifyAndTrackEvent(Event.ALL_ADS_COMPLETED)
        }
    }

    private fun setContentCompleteCallback() {
        videoPlayer?.setOnCompletionListener {
        }
    }

    private fun updateAdState(state: AdPlaybackState.AdState) {
        adPlaybackState.updateAdState(state)
    }

    private fun updateAdBreakState(state: AdBreak.AdBreakState) {
        adPlaybackState.adGroup?.updateAdBreakState(state)
    }

    /**
     * Example for a post-roll: with duration 120 and current time 119.9, the gap of 0.1 is under
     * 0.2 s, so the break plays. Any break also plays once the current time, clamped to at least
     * 0, reaches its offset. A break with an "end" offset plays once content has completed.
     */
    private fun canPlayAdBreak(adBreak: AdBreak, currentTime: Float, duration: Float): Boolean {
        if (adBreak.isPostRoll) {
            if (isNearlyPosition(duration, currentTime) && duration > 0f && currentTime > 0f) {
                return true
            }
        }
        return if (Math.max(currentTime, 0f) >= adBreak.timeOffsetInSec
            || adPlaybackState.hasContentCompleted() && adBreak.timeOffset == "end"
        ) {
            true
        } else false
    }

    /**
     * True when the two times differ by less than 0.2 s.
     */
    private fun isNearlyPosition(timeOffsetSec: Float, currentPosition: Float): Boolean {
        val NEARLY_POSITION_MS = 200.0
        return abs(timeOffsetSec - currentPosition) < NEARLY_POSITION_MS / 1000 || abs(
            currentPosition - timeOffsetSec
        ) < NEARLY_POSITION_MS / 1000
    }

    private fun onContentCompleted(): Boolean {
        return adPlaybackState.hasContentCompleted()
    }

    /**
     * Backgrounds the ad player, marks the ad PAUSED and notifies listeners; resumeAd mirrors
     * this.
     */
    fun pauseAd() {
        adDisplayContainer?.getAdPlayer()?.appBackGrounded()
        updateAdState(AdPlaybackState.AdState.PAUSED)
        notifyAndTrackEvent(Event.PAUSE_AD)
    }

    fun resumeAd() {
        adDisplayContainer?.getAdPlayer()?.appForeGrounded()
        updateAdState(AdPlaybackState.AdState.PLAYING)
        notifyAndTrackEvent(Event.RESUME_AD)
    }

    private fun resumeContent() {
        notifyAndTrackEvent(Event.CONTENT_RESUME)
    }

    /**
     * Routes every event through the player event helper with a null second argument. The
     * companion data, slot and click-through URL are optional.
     */
    internal fun notifyAndTrackEvent(
        event: Event,
        companionAds: List<CompanionAd>? = null,
        slot: CompanionAdSlot? = null,
        clickThroughUrl: String? = null
    ) {
        playerAdEventHelper.handleEvent(
            event,
            null,
            companionAds,
            slot,
            clickThroughUrl
        )
    }

    override fun destroy() {
        // Base teardown runs first, then any ad still showing is paused and the child managers
        // are destroyed.
        super.destroy()
        adDisplayContainer?.pauseAd()
        // The child list exists only if the loader-based init ran.
        if (::adsManagers.isInitialized) {
            adsManagers.forEach { it.destroy() }
        }
    }

    override fun onAdProgressUpdate(progress: VideoProgressUpdate) {
        //do nothing
    }

    fun trackClickThrough() {
        // Tracks against the current child's current ad, which is null before any break has
        // played.
        trackingEventHelper.handleEvent(Event.AD_CTA_CLICKED, currentAdsManager?.currentAd)
    }

    /**
     * A break already LOADED by prefetching is started directly; otherwise the child loads and
     * plays it in one step. The state becomes STARTED even if no child contains the break.
     */
    private fun playAdBreak(adBreak: AdBreak, currentTime: Float, duration: Float) {
        currentAdsManager = adsManagers.firstOrNull {
            it.vmapData.adBreaks?.contains(adBreak) == true
        }
        updateAdState(AdPlaybackState.AdState.STARTED)
        if (adBreak.state == AdBreak.AdBreakState.LOADED) {
            currentAdsManager?.setVideoPlayerCallback()
            currentAdsManager?.start()
        } else {
            currentAdsManager?.playVmapAd(currentTime, duration)
        }
    }

    private fun startRecency() {
        recencyProgress.updateStartedTime()
    }

    private fun canPrefetchAdBreak(
        adBreak: AdBreak,
        currentTime: Float,
        duration: Float
    ): Boolean {
        if (adBreak.isPreRoll) return false
        if (duration <= 0f || currentTime <= 0f) return false
        val targetTime = if (adBreak.isPostRoll) duration else adBreak.timeOffsetInSec
        // Pre-rolls are never prefetched, and both times must be positive. A post-roll targets the
        // content duration. The window start is clamped to at least 0.
        return Math.max(currentTime, 0f) >= Math.max(targetTime - adsRenderingSettings.vmapPrefetchTime, 0F)
    }

    internal fun prefetchAdBreak(
        adBreak: AdBreak,
        currentTime: Float,
        duration: Float,
        shouldPreload: Boolean
    ) {
        // The LOADING state is applied through the playback state's current ad group, not through
        // the passed break.
        updateAdBreakState(AdBreak.AdBreakState.LOADING)
        adsManagers.firstOrNull {
            it.vmapData.adBreaks?.contains(adBreak) == true
        }?.prefetchVmapAd(currentTime, duration, shouldPreload)
    }

    private fun getPrefetchPreloadStatus(
        adBreak: AdBreak,
        currentTime: Float,
        duration: Float
    ): PrefetchPreloadStatus {
        if (adBreak.isPreRoll) return PrefetchPreloadStatus.NONE
        if (duration <= 0f || currentTime <= 0f) return PrefetchPreloadStatus.NONE
        // Skipping breaks already LOADED or LOADING keeps every 200 ms poll from prefetching the
        // same break again.
        if (setOf<AdBreak.AdBreakState>(AdBreak.AdBreakState.LOADED, AdBreak.AdBreakState.LOADING)
                .contains(adBreak.state)
        ) return PrefetchPreloadStatus.NONE
        var offsetTime = if (adBreak.isPostRoll) duration else adBreak.timeOffsetInSec
        if (adsRenderingSettings.vmapPrefetchTime > 0) {
            // No prefetch is done when recencyProgress.calculateRemainingTime reports true for the
            // span from now to the break.
            if (recencyProgress.calculateRemainingTime(
                    currentTime,
                    offsetTime
                )
            ) return PrefetchPreloadStatus.NONE
            if (adsRenderingSettings.enablePreloading
                && offsetTime - currentTime > adsRenderingSettings.vmapPrefetchTime * DISABLE_PRELOAD_RATIO
            )
                return PrefetchPreloadStatus.PREFETCH_AND_PRELOAD
            return PrefetchPreloadStatus.PREFETCH_ONLY
        }
        // A prefetch time of 0 or less disables prefetching entirely.
        return PrefetchPreloadStatus.NONE
    }

    fun updateStartedTime2(date: Date) {
        // Replaces the recency start time with the given date.
        recencyProgress.setStartedTime(date)
    }

    companion object {
        private const val TAG = "VmapManager"
        /**
         * Fraction of the prefetch window beyond which preloading is also requested.
         */
        private const val DISABLE_PRELOAD_RATIO = 0.6
        /**
         * Delay in milliseconds between content progress polls.
         */
        private const val MEDIA_PROGRESS_HANDLER_DELAY = 200L
    }
}
