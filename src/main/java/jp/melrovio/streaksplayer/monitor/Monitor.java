/*
 * Turns player, ad, lifecycle and volume callbacks into measurement events sent through
 * MonitorRequester, and hands each listener its own copy of the sent map. Values build up in a
 * shared MonitorParamBuilder, and MonitoringStatus flags gate each event, so a session runs init,
 * start, join and view, then pings, pause, resume, seek, buffer, ad and error events, and finally
 * stop. Most events first resend failed init/start requests kept in pendingEvents and check
 * session age and idle time, so an expired session is stopped and replaced. Nothing is sent until
 * setSource supplies a source with metrics and the monitor is enabled.
 */
package jp.melrovio.streaksplayer.monitor;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.melrovio.streaksplayer.enums.DeliveryMethod;
import jp.melrovio.streaksplayer.enums.DrmType;
import jp.melrovio.streaksplayer.enums.LifecycleEvent;
import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import jp.melrovio.streaksplayer.model.STRAd;
import jp.melrovio.streaksplayer.model.STRSource;
import jp.melrovio.streaksplayer.player.PlayerWrapper;
import jp.melrovio.streaksplayer.player.STRPlayerListener;
import jp.melrovio.streaksplayer.util.STRUtil;

/**
 * 各イベント毎に{@link MonitorRequester}を通してサーバーへ通知を行う計測モジュールです。
 */
public abstract class Monitor implements STRPlayerListener {

    static final String TAG = "Monitor";

    public Monitor(Context context, MonitorLoader.MonitorInfoAdapter infoAdapter, String clientId) {
        this.context = context;
        this.infoAdapter = infoAdapter;
        this.listeners = new CopyOnWriteArrayList<>();
        this.state = new MonitoringStatus();
        this.paramBuilder = new MonitorParamBuilder();
        this.clientId = clientId;

        // lifecycleObserver is a field initializer, so it already exists here; release removes it
        // again.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);

        this.videoStats = new Timeline.Window();
        this.audioStats = new Timeline.Period();
    }

    abstract void attachPlayer(PlayerWrapper player);

    /**
     * Repeat calls do nothing because of the enabled flag. On re-enabling, restartSession(true)
     * replaces a session that expired while disabled, and a session that already sent start gets
     * its ping timer restarted.
     */
    public void enable() {
        if (state.enabled) return;
        state.enabled = true;

        registerVolumeReceiver();
        addPlayerState();

        restartSession(true);

        if (state.isStart()) {
            controlPing(false);
        }
    }

    /**
     * While disabled, every notify method and notifyEvent return without sending.
     */
    public void disable() {
        if (!state.enabled) return;
        state.enabled = false;

        unregisterVolumeReceiver();
        stopPingTimer();
    }

    /**
     * notifyStop runs before resetSession so stop is built from the current session's values, and
     * it carries an abort timestamp unless content completion set the end flag. Dropping
     * infoAdapter at the end makes createSender return null, so no later event is sent.
     */
    public void release() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
        unregisterVolumeReceiver();
        notifyStop(!state.isEnd());
        resetSession();
        releaseResources();

        getElapsedTime(viewTimer);
        getElapsedTime(playTimer);
        getElapsedTime(joinTimer);
        getElapsedTime(bufferTimer);
        getElapsedTime(pauseTimer);
        getElapsedTime(seekTimer);

        stopPingTimer();

        listeners.clear();
        pendingEvents.clear();

        state.enabled = false;
        infoAdapter = null;
    }

    abstract void releaseResources();

    public void requestStart() {
        notifyStart();
    }

    @Override
    public void onReceiveLifecycleEvent(LifecycleEvent event) {
        // ALL_COMPLETE reads the play timer; CONTENT_COMPLETE stamps ended and sets the end flag,
        // which keeps release from marking the stop as aborted.
        if(event == LifecycleEvent.ALL_COMPLETE){
            getAccumulatedTime(playTimer);
        } else if(event == LifecycleEvent.CONTENT_COMPLETE){
            paramBuilder.putValue("ended", System.currentTimeMillis());
            state.setEnd(true);
            getAccumulatedTime(viewTimer);
        }
    }

    @Override
    public void onAdModeChanged(boolean isAd, int adGroupIndex, int adIndexInAdGroup) {
    }

    protected void onTrackChanged(int trackType, Format format){
        // Track changes without a format are ignored; types other than audio and video skip the
        // format fields but still refresh the player state.
        if(format == null){
            return;
        }
        switch (trackType){
            case C.TRACK_TYPE_AUDIO: {
                addAudioParams(format);
                break;
            }

            case C.TRACK_TYPE_VIDEO: {
                addVideoParams(format);
                break;
            }
        }

        addPlayerState();
    }

    /**
     * Fields equal to -1 (Format.NO_VALUE) and empty codecs are skipped, so earlier values stay in
     * the builder; renditionswitch is stamped on every audio change.
     */
    private void addAudioParams(Format format) {

        String codec = format.codecs;
        if (!TextUtils.isEmpty(codec)) {
            paramBuilder.putValue("audioCodec", codec);
        }

        int samplingRate = format.sampleRate;
        if (samplingRate != -1) {
            paramBuilder.putValue("audioSamplingRate", samplingRate);
        }

        int channelCount = format.channelCount;
        if (channelCount != -1) {
            paramBuilder.putValue("channels", channelCount);
        }

        long renditionswitch = System.currentTimeMillis();
        paramBuilder.putValue("renditionswitch", renditionswitch);
    }

    private void addVideoParams(Format format) {
        int width = format.width;
        int height = format.height;

        // Resolution is written only when both sides are known, e.g. 1280 and 720 give "1280x720".
        if (width != -1 && height != -1) {
            String resolution = width + "x" + height;
            paramBuilder.putValue("resolution", resolution);
        }

        int bitrate = format.bitrate;
        if (bitrate != -1) {
            paramBuilder.putValue("bitrate", bitrate);
        }

        String codec = format.codecs;
        if (!TextUtils.isEmpty(codec)) {
            paramBuilder.putValue("videoCodec", codec);
        }

        long renditionswitch = System.currentTimeMillis();
        paramBuilder.putValue("renditionswitch", renditionswitch);
    }

    protected void notifyBufferEnd() {
        if (createSender() == null) return;
        if (!state.enabled) return;

        // bufferEnd goes out only while buffering, not failed, and with content viewed or an ad
        // viewable. The buffer duration is read and the flag cleared before the params are built.
        if (state.isBuffer() && !state.isFail() && (state.isView() || state.adStatus.isViewable())) {
            if (isDisabled()) return;

            // Stashed init/start resends go out first so they precede this event.
            flushPendingEvents();

            recordBufferDuration();

            state.setBuffer(false);

            Map params = null;
            try {
                params = paramBuilder.buildBufferParams();
            } catch (MonitorParamBuilder.TurnBackTimeException e) {
                // When building throws TurnBackTimeException the event is dropped, and isDisabled
                // re-runs the session-expiry check so an expired session is replaced; its result
                // is not needed here.
                isDisabled();
                return;
            }
            notifyEvent("bufferEnd", params);

            // Each listener gets its own copy, nested maps included, so changes by one listener do
            // not reach the sent params or other listeners.
            for (MonitorLoader.MonitorEventListener sub : listeners) {
                if (sub == null) continue;
                sub.onBufferEnd(copyMap(params));
            }
        }
    }

    protected void notifyPause() {
        if (createSender() == null) return;
        // Repeated pauses send once until notifyResume clears the flag; the pause timer started
        // below is read by finishPause.
        if (state.isPause()) return;
        if (!state.enabled) return;
        // A true result means the session just expired and was replaced, so this pause is dropped.
        if (isDisabled()) return;

        flushPendingEvents();

        state.setPause(true);
        state.setResume(false);
        startTimer(pauseTimer);
        addPauseParams();

        Map params = null;
        try {
            params = paramBuilder.buildPauseParams();
        } catch (MonitorParamBuilder.TurnBackTimeException e) {
            isDisabled();
            return;
        }
        notifyEvent("pause", params);
        for (MonitorLoader.MonitorEventListener sub : listeners) {
            if (sub == null) continue;
            sub.onPause(copyMap(params));
        }
    }

    protected void notifyResume() {
        if (createSender() == null) return;
        // The fail flag is cleared on every call, even when not paused, which lets notifyBufferEnd
        // fire again after a player error.
        state.setFail(false);

        // Proceeds only from a pause not yet resumed, so a resume without a preceding pause sends
        // nothing.
        if (!state.isPause()) return;
        if (state.isResume()) return;
        if (!state.enabled) return;
        if (isDisabled()) return;

        flushPendingEvents();

        state.setResume(true);
        state.setPause(false);
        getElapsedTime(pauseTimer);
        // finishPause adds the periodic values and pauseDuration before the pause timer is
        // stopped.
        finishPause();

        Map params = null;
        try {
            params = paramBuilder.buildPlayheadParams();
        } catch (MonitorParamBuilder.TurnBackTimeException e) {
            isDisabled();
            return;
        }
        notifyEvent("resume", params);

        for (MonitorLoader.MonitorEventListener sub : listeners) {
            if (sub == null) continue;
            sub.onResume(copyMap(params));
        }
    }

    /**
     * Reached from notifySeeked once a seek armed by onSeekStarted completes.
     */
    protected void notifySeekEnd() {
        if (createSender() == null) return;
        if (!state.enabled) return;
        if (isDisabled()) return;

        flushPendingEvents();

        finishSeek();

        Map params = null;
        try {
            params = paramBuilder.buildSeekParams();
        } catch (MonitorParamBuilder.TurnBackTimeException e) {
            isDisabled();
            return;
        }
        notifyEvent("seekEnd", params);

        for (MonitorLoader.MonitorEventListener sub : listeners) {
            if (sub == null) continue;
            sub.onSeekEnd(copyMap(params));
        }
    }

    /**
     * Ad fields go into the builder before notifyAdStart so adStart includes them; a null ad
     * leaves the previous ad's values in place.
     */
    public void onAdStart(STRAd ad) {
        if (ad != null) {
            paramBuilder.putValue("adId", ad.getAdId());
            paramBuilder.putValue("adTitle", ad.getTitle());
            paramBuilder.putValue("adSystem", ad.getAdSystem());
            paramBuilder.putValue("adDescription", ad.getDescription());
            paramBuilder.putValue("adContentType", ad.getContentType());
            paramBuilder.putValue("adCreativeId", ad.getCreativeId());
        }

        notifyAdStart();
    }

    private void notifyAdStart() {

        if (createSender() == null) return;
        if (!state.enabled) return;
        if (isDisabled()) return;

        flushPendingEvents();

        Map params = null;
        try {
            params = paramBuilder.buildAdStartParams();
        } catch (MonitorParamBuilder.TurnBackTimeException e) {
            isDisabled();
            return;
        }
        notifyEvent("adStart", params);

        for (MonitorLoader.MonitorEventListener sub : listeners) {
            if (sub == null) continue;
            sub.onAdStart(copyMap(params));
        }
    }

    public void onAdEnd(STRAd ad) {
        if (ad != null) {
            paramBuilder.putValue("adId", ad.getAdId());
            paramBuilder.putValue("adTitle", ad.getTitle());
            paramBuilder.putValue("adSystem", ad.getAdSystem());
            paramBuilder.putValue("adDescription", ad.getDescription());
            paramBuilder.putValue("adContentType", ad.getContentType());
            paramBuilder.putValue("adCreativeId", ad.getCreativeId());
        }

        notifyAdEnd();
    }

    private void notifyAdEnd() {
        if (createSender() == null) return;
        if (!state.enabled) return;
        if (isDisabled()) return;

        flushPendingEvents();

        // Clearing viewable lets the next ad's notifyView send adView again.
        state.adStatus.setViewable(false);

        Map params = null;
        try {
            params = paramBuilder.buildAdStartParams();
        } catch (MonitorParamBuilder.TurnBackTimeException e) {
            isDisabled();
            return;
        }
        notifyEvent("adStop", params);

        for (MonitorLoader.MonitorEventListener sub : listeners) {
            if (sub == null) continue;
            sub.onAdEnd(copyMap(params));
        }
    }

    /**
     * The three values are stored before building so adError carries them.
     */
    public void onAdError(String message, String breakId, String adId) {
        paramBuilder.putValue("msg", message);
        paramBuilder.putValue("breakId", breakId);
        paramBuilder.putValue("adId", adId);

        notifyAdError();
    }

    private void notifyAdError() {
        if (createSender() == null) return;
        if (!state.enabled) return;
        if (isDisabled()) return;

        flushPendingEvents();

        state.adStatus.setViewable(false);

        Map params = null;
        try {
            params = paramBuilder.buildAdErrorParams();
        } catch (MonitorParamBuilder.TurnBackTimeException e) {
            isDisabled();
            return;
        }
        notifyEvent("adError", params);

        for (MonitorLoader.MonitorEventListener sub : listeners) {
            if (sub == null) continue;
            sub.onAdError(copyMap(params));
        }
    }

    protected void notifySeeked() {
        // Acts only when onSeekStarted set seeking during a started session; the flag is cleared
        // first so a repeat call does not send seekEnd twice.
        if (!seeking) return;

        seeking = false;
        paramBuilder.putValue("seeked", System.currentTimeMillis());
        getElapsedTime(seekTimer);

        notifySeekEnd();
    }

    protected void notifySeeking() {
        // Leaves seeking set so notifySeeked can still finish the seek; only the seeking timestamp
        // and the seek timer start happen here.
        if (!seeking) return;

        paramBuilder.putValue("seeking", System.currentTimeMillis());
        startTimer(seekTimer);
    }

    protected void notifyView() {
        if (createSender() == null) return;
        // Returns at once only when both content view and ad viewable are set already.
        if (state.isView() && state.adStatus.isViewable()) return;
        if (!state.enabled) return;
        if (isDisabled()) return;

        // Before the first view the session is opened with init and start, dropping stale pending
        // resends; later calls flush the pending resends instead.
        if (!state.isInit()) {
            pendingEvents.clear();
            notifyInit();
            notifyStart();
        } else {
            flushPendingEvents();
        }
        // join is sent once, even when this call then returns because the current content or ad
        // was already counted.
        if (!state.isJoin()) {
            notifyJoin();
        }

        // Ads and content keep separate flags, so content sends view once per session and each ad
        // can send adView once, since notifyAdEnd and notifyAdError clear the ad flag.
        if (state.isAd()) {
            if (state.adStatus.isViewable()) return;
            state.adStatus.setViewable(true);
        } else {
            if (state.isView()) return;
            state.setView(true);
        }

        // Rendering ends any buffering without a bufferEnd event, starts the ping timer if absent
        // or restarts it, and stamps firstplay for content only.
        endBuffering();
        resumePing();
        addFirstPlayParams();

        String event = null;
        Map params = null;
        try {
            if (state.isAd()) {
                event = "adView";
                params = paramBuilder.buildAdContentParams();
            } else {
                event = "view";
                params = paramBuilder.buildMediaParams();
            }
        } catch (MonitorParamBuilder.TurnBackTimeException e) {
            isDisabled();
            return;
        }
        notifyEvent(event, params);

        for (MonitorLoader.MonitorEventListener sub : listeners) {
            if (sub == null) continue;
            if (state.isAd()) {
                sub.onAdView(copyMap(params));
            } else {
                sub.onView(copyMap(params));
            }
        }
    }

    /**
     * Stops buffer timing without sending bufferEnd.
     */
    protected void endBuffering() {
        if (!state.isBuffer()) return;
        state.setBuffer(false);
        stopTimer(bufferTimer);
    }

    private void notifyJoin() {
        if (createSender() == null) return;
        // The join flag is set before the params are built, so if building throws, join is not
        // tried again this session.
        if (state.isJoin() || !state.enabled) return;

        flushPendingEvents();

        state.setJoin(true);
        // joinTimer was started in notifyStart, so joinDuration spans from start to the first
        // view.
        getElapsedTime(joinTimer);
        paramBuilder.putValue("joinDuration", joinTimer.getDuration());
        addPlayerState();

        Map params = null;
        try {
            params = paramBuilder.buildJoinParams();
        } catch (MonitorParamBuilder.TurnBackTimeException e) {
            return;
        }
        notifyEvent("join", params);

        for (MonitorLoader.MonitorEventListener sub : listeners) {
            if (sub == null) continue;
            sub.onJoin(copyMap(params));
        }
    }

    /**
     * The fail flag blocks notifyBufferEnd until notifyResume clears it; pinging stops until a
     * later controlPing creates a new timer.
     */
    private void notifyError() {
        if (createSender() == null) return;
        if (!state.enabled) return;
        if (isDisabled()) return;

        flushPendingEvents();

        state.setFail(true);
        stopPingTimer();
        addErrorParams();

        Map params = null;
        try {
            params = paramBuilder.buildErrorParams();
        } catch (MonitorParamBuilder.TurnBackTimeException e) {
            isDisabled();
            return;
        }
        notifyEvent("error", params);

        for (MonitorLoader.MonitorEventListener sub : listeners) {
            if (sub == null) continue;
            sub.onError(copyMap(params));
        }
    }

    /**
     * Init opens the session, so it has no expiry check or flush. The flag is set before sending
     * so repeat calls do not resend; InitCallback stashes failed params for flushPendingEvents.
     */
    private void notifyInit() {

        if (createSender() == null) return;

        if (state.isInit()) return;
        if (!state.enabled) return;

        state.setInit(true);
        addInitParams();

        Map params = null;
        try {
            params = paramBuilder.buildSessionParams();
        } catch (MonitorParamBuilder.TurnBackTimeException e) {
            return;
        }
        notifyEvent("init", params, new InitCallback(this, params));

        for (MonitorLoader.MonitorEventListener sub : listeners) {
            if (sub == null) continue;
            sub.onInit(copyMap(params));
        }
    }

    /**
     * start needs init and is sent once; it starts the join timer and repeats the init params so
     * start carries the same session and device fields, and StartCallback stashes failed params
     * for resending.
     */
    private void notifyStart() {
        if (createSender() == null) return;

        if (!state.isInit() ||
                state.isStart()) {
            return;
        }

        if (!state.enabled) return;

        flushPendingEvents();

        state.setStart(true);
        startTimer(joinTimer);
        addInitParams();

        Map params = null;
        try {
            params = paramBuilder.buildCommonParams();
        } catch (MonitorParamBuilder.TurnBackTimeException e) {
            return;
        }
        notifyEvent("start", params, new StartCallback(this, params));

        for (MonitorLoader.MonitorEventListener sub : listeners) {
            if (sub == null) continue;
            sub.onStart(copyMap(params));
        }
    }

    /**
     * Runs on each PingTimer tick. It calls restartSession(true) directly, so an expired session
     * is always reopened with init, start and view and this ping is skipped.
     */
    private void notifyPing() {
        if (createSender() == null) return;
        if (!state.enabled) return;
        if (restartSession(true)) return;

        flushPendingEvents();

        addPeriodicParams();

        Map params = null;
        try {
            params = paramBuilder.buildParams(state.isBuffer(), state.isAd());
        } catch (MonitorParamBuilder.TurnBackTimeException e) {
            isDisabled();
            return;
        }
        notifyEvent("ping", params);

        for (MonitorLoader.MonitorEventListener sub : listeners) {
            if (sub == null) continue;
            sub.onPing(copyMap(params));
        }
    }

    /**
     * The abort timestamp is written before the sender check, so it stays in the builder even when
     * nothing can be sent; stop skips the expiry check and builds without TurnBackTimeException
     * handling.
     */
    private void notifyStop(boolean aborted) {
        if (aborted) {
            paramBuilder.putValue("abort", System.currentTimeMillis());
        }

        if (createSender() == null) return;

        flushPendingEvents();

        addStopParams();

        Map params = paramBuilder.buildPingParams();
        notifyEvent("stop", params);

        for (MonitorLoader.MonitorEventListener sub : listeners) {
            if (sub == null) continue;
            sub.onStop(copyMap(params));
        }
    }

    public void addListener(MonitorLoader.MonitorEventListener listener) {
        // addIfAbsent keeps a listener from being registered twice; the copy-on-write list lets
        // listeners be added or removed while an event iterates over it.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(MonitorLoader.MonitorEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * enable runs first so playing re-activates monitoring and may replace an expired session; the
     * play timestamp is recorded only once start has been sent.
     */
    public void onPlay(long timestamp) {
        enable();
        if (!state.isStart()) return;
        paramBuilder.putValue("play", timestamp);
    }

    public void onPlaybackPause(long timestamp) {
        if (!state.isStart()) return;
        paramBuilder.putValue("pause", timestamp);
    }

    /**
     * The positions are not used; the flag only arms notifySeeking and notifySeeked, and only
     * after start.
     */
    public void onSeekStarted(long fromPositionUs, long toPositionUs) {
        if (!state.isStart()) return;
        seeking = true;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Only the cause's message is recorded; without a cause, msg keeps any earlier value.
        Throwable cause = error.getCause();
        if(cause != null){
            paramBuilder.putValue("msg", cause.getMessage());
        }

        notifyError();
    }

    public void onBytesTransferred(int trackType, long bitrateEstimate, long bytes) {
        // Negative counts are ignored; the total grows until addPeriodicParams reports it as
        // throughput and zeroes it, e.g. 300000 + 200000 bytes between pings give 500000.
        if (bytes < 0) return;
        bytesTransferred += bytes;
    }

    protected void handlePlaybackParameters(PlaybackParameters playbackParameters) {
        // When the speed differs from the stored playrate, ratechange is stamped and the ping
        // timer is restarted, or started if none exists.
        if (paramBuilder.putIfChanged("playrate", playbackParameters.speed)) {
            paramBuilder.putValue("ratechange", System.currentTimeMillis());
            resumePing();
        }
    }

    protected void handleRetryableError(PlaybackException error){
        // Only errors that STRUtil.isRetryableError accepts stamp stalled; no event is sent here.
        if(STRUtil.isRetryableError(error)){
            paramBuilder.putValue("stalled", System.currentTimeMillis());
        }
    }

    // 送信に失敗して保留中の init/start を再送する
    private void flushPendingEvents() {
        // Does nothing while disabled or with nothing stashed. init goes before start; each entry
        // is removed before sending and ResultCallback puts it back on failure, so a failing event
        // waits for the next flush instead of looping. Missing or empty entries are skipped.
        if (!state.enabled || pendingEvents.isEmpty()) return;

        String[] events = new String[]{
                "init",
                "start",
        };
        for (String event : events) {
            MonitorRequester sender = createSender();
            if (sender == null) return;

            Map params = pendingEvents.remove(event);
            if (params == null || params.isEmpty()) continue;

            sender.sendRequest(event, params, new ResultCallback(this, event, params));
        }
    }

    private void unregisterVolumeReceiver() {
        // volumeReceiver is cleared only after a successful unregister; exceptions are swallowed.
        if (context == null || volumeReceiver == null) return;
        try {
            context.unregisterReceiver(volumeReceiver);
            volumeReceiver = null;
        } catch (Exception ignored) {
        }
    }

    private void registerVolumeReceiver() {
        // The null check prevents a second registration; after unregistering, enable or setSource
        // registers a new receiver.
        if (volumeReceiver != null || context == null) return;
        try {
            // The stream type is ignored; volumechange is stamped only when the stored volume
            // changes.
            volumeReceiver = new VolumeReceiver((streamType, volume) -> {
                if (paramBuilder.putIfChanged("volume", volume)) {
                    paramBuilder.putValue("volumechange", System.currentTimeMillis());
                }
            });

            IntentFilter intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
            context.registerReceiver(volumeReceiver, intentFilter);
        } catch (Exception ignored) {
        }
    }

    /**
     * Does nothing unless enabled, init was sent, and the adapter gives a positive ping time. The
     * timer is created lazily with that ping time; true starts it, false restarts it.
     */
    protected void controlPing(boolean start) {
        if (!state.enabled) return;
        if (!state.isInit()) return;
        if (infoAdapter == null || infoAdapter.getPingTime() <= 0) return;

        if (pingTimer == null) {
            pingTimer = new PingTimer(infoAdapter.getPingTime(), this::notifyPing);
        }

        if (start) {
            pingTimer.start();
        } else {
            pingTimer.restart();
        }
    }

    protected void resumePing() {
        // A missing timer is created and started; an existing one is restarted.
        controlPing(pingTimer == null);
    }

    /**
     * Dropping the timer means the next controlPing builds a new one with the current ping time.
     */
    protected void stopPingTimer() {
        if (pingTimer == null) return;
        pingTimer.release();
        pingTimer = null;
    }

    protected void startTimer(StopWatch timer) {
        if (timer == null) return;
        timer.start();
    }

    protected void stopTimer(StopWatch timer) {
        if (timer == null) return;
        timer.stop();
    }

    protected long getAccumulatedTime(StopWatch timer) {
        // -1 means no timer; the StopWatch fields here are final and set at construction.
        if (timer == null) return -1;
        return timer.getAccumulatedTime();
    }

    protected long getElapsedTime(StopWatch timer) {
        if (timer == null) return -1;
        return timer.getElapsedTime();
    }

    // セッションの有効期限切れを検出した場合はセッションを作り直し、true を返す
    private boolean restartSession(boolean startImmediately) {
        if (isSessionMaxAgeExceeded() || isSessionExpired()) {
            // A null sessionId means no session was opened yet, so there is nothing to replace;
            // otherwise the old session is stopped before state and builder are reset, and all
            // timers stop.
            if (sessionId == null) return false;

            notifyStop(false);
            resetSession();
            stopPingTimer();

            stopTimer(viewTimer);
            stopTimer(playTimer);
            stopTimer(joinTimer);
            stopTimer(bufferTimer);
            stopTimer(pauseTimer);
            stopTimer(seekTimer);

            // Stale resends of the old session are dropped, then a new session opens: init, start,
            // play timer, view timer unless paused, then view.
            if (startImmediately) {
                pendingEvents.clear();
                notifyInit();
                notifyStart();

                startTimer(playTimer);
                if (!isPaused()) {
                    startTimer(viewTimer);
                }
                // resetSession zeroed sessionStartTime and lastEventTime, so the expiry checks
                // inside notifyView return false and no second restart happens.
                notifyView();
            }
            return true;
        }
        return false;
    }

    /**
     * True means an expired session was just replaced and the caller drops its event; the new
     * session opens right away only while playback is active.
     */
    private boolean isDisabled() {
        return restartSession(isPlaybackActive());
    }

    /**
     * Age is compared in whole seconds, e.g. sessionMaxAge 1800 and a start 1,800,500 ms ago give
     * 1800 >= 1800, so the session is too old. A max age of zero or less, or no acknowledged init
     * yet, turns the check off.
     */
    private boolean isSessionMaxAgeExceeded() {
        if (infoAdapter == null) return false;
        int sessionMaxAge = infoAdapter.getSessionMaxAge();
        if (sessionMaxAge <= 0) return false;
        if (sessionStartTime <= 0) return false;
        return (System.currentTimeMillis() - sessionStartTime) / 1000 >= sessionMaxAge;
    }

    private boolean isSessionExpired() {
        if (infoAdapter == null) return false;
        if (lastEventTime <= 0) return false;

        long currentTime = System.currentTimeMillis();
        // A clock more than 60000 ms behind the last acknowledged event counts as expired, e.g.
        // lastEventTime 100000 and now 30000 give 30000 < 40000.
        if (currentTime < lastEventTime - 60000) {
            return true;
        }

        // Idle expiry compares the milliseconds since the last acknowledged event with
        // getSessionExpired directly; zero or less turns it off.
        long sessionExpired = infoAdapter.getSessionExpired();
        return 0 < sessionExpired && currentTime - lastEventTime >= sessionExpired;
    }

    /**
     * Clearing sessionId makes getSessionId build a new id, and zero times turn off both expiry
     * checks until the next acknowledgement.
     */
    private void resetSession() {
        state.reset();
        sessionId = null;
        lastEventTime = 0;
        sessionStartTime = 0;
        bytesTransferred = 0L;
        paramBuilder.reset();
    }

    /**
     * Built lazily from the adapter's session value, an underscore and the current milliseconds,
     * and kept until resetSession; null when there is neither an adapter nor an id yet.
     */
    private String getSessionId() {
        String id = sessionId;
        if (id == null && infoAdapter != null) {
            id = infoAdapter.getSession() + "_" + System.currentTimeMillis();
            sessionId = id;
        }
        return id;
    }

    /**
     * Returns null without a source carrying metrics or without an adapter, which gates every
     * notify method; otherwise each call builds a new requester with the adapter's host and debug
     * flag.
     */
    private MonitorRequester createSender() {
        if (source == null || source.getMetrics() == null) return null;
        if (infoAdapter == null) return null;
        MonitorRequester sender = new MonitorRequester(infoAdapter.getHost(), clientId, context);
        sender.controlDebug(infoAdapter.isDebug());
        return sender;
    }

    private void notifyEvent(String event, Map params) {
        notifyEvent(event, params, null);
    }

    /**
     * Each request is wrapped in DelegatingCallback so a success refreshes lastEventTime, whatever
     * callback the event supplied.
     */
    private void notifyEvent(String event, Map params, MonitorRequester.MonitorRequestCallback callback) {
        MonitorRequester sender = createSender();
        if (sender == null) return;
        if (!state.enabled) return;
        sender.sendRequest(event, params, new DelegatingCallback(this, callback));
    }

    public void setSource(STRSource source, boolean isChangeSource) {
        if (infoAdapter == null) return;

        // The ping timer stops before the metrics check, so a source without metrics leaves
        // pinging off and the previous source in place.
        stopPingTimer();

        if (source.getMetrics() == null) return;

        registerVolumeReceiver();

        //初期化済みの場合は、一旦セッションをリセットしてから次のソース初期化を開始する
        if (state.isInit()) {
            resetSession();
        }

        this.source = source;
        infoAdapter.changeSession();
        infoAdapter.setParamBySource(source);
        // The builder is reset even without an earlier session so an earlier source's values do
        // not carry over; srcchange marks a switch the caller flagged.
        paramBuilder.reset();

        if (isChangeSource) {
            long srcchange = System.currentTimeMillis();
            paramBuilder.putValue("srcchange", srcchange);
        }

        notifyInit();
    }

    public void onAdBreakStart(String position, String timeOffset, String breakType) {
        // breakId holds the position argument. The end path clears inAdBreak, sends adBreakStop
        // and then calls the subclass hook notifyAdBreakFinished.
        inAdBreak = true;
        paramBuilder.putValue("breakId", position);
        paramBuilder.putValue("breakTimeOffset", timeOffset);
        paramBuilder.putValue("breakType", breakType);

        notifyAdBreakStart();
    }

    public void onAdBreakEnd(String position, String timeOffset, String breakType) {
        inAdBreak = false;
        paramBuilder.putValue("breakId", position);
        paramBuilder.putValue("breakTimeOffset", timeOffset);
        paramBuilder.putValue("breakType", breakType);

        notifyAdBreakEnd();
        notifyAdBreakFinished();
    }

    private void notifyAdBreakStart() {
        if (createSender() == null) return;
        if (!state.enabled) return;
        if (isDisabled()) return;

        flushPendingEvents();

        Map params = null;
        try {
            params = paramBuilder.buildAdBreakParams();
        } catch (MonitorParamBuilder.TurnBackTimeException e) {
            isDisabled();
            return;
        }
        notifyEvent("adBreakStart", params);

        for (MonitorLoader.MonitorEventListener sub : listeners) {
            if (sub == null) continue;
            sub.onAdBreakStart(copyMap(params));
        }
    }

    private void notifyAdBreakEnd() {
        if (createSender() == null) return;
        if (!state.enabled) return;
        if (isDisabled()) return;

        flushPendingEvents();

        Map params = null;
        try {
            params = paramBuilder.buildAdBreakParams();
        } catch (MonitorParamBuilder.TurnBackTimeException e) {
            isDisabled();
            return;
        }
        notifyEvent("adBreakStop", params);

        for (MonitorLoader.MonitorEventListener sub : listeners) {
            if (sub == null) continue;
            sub.onAdBreakEnd(copyMap(params));
        }
    }

    abstract void addRenditionStats();
    /**
     * Fetches AudioManager lazily and reads the music stream volume; -1 without a context.
     */
    protected int getVolume() {
        if (context == null) return -1;
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
    abstract boolean isLive();
    abstract boolean isPaused();
    abstract boolean isPlaybackActive();
    abstract void addPlayerState();
    abstract void addPlayerMetrics();
    /**
     * Nested maps are copied recursively and other values are shared, e.g. {a=1, b={c=2}} yields
     * new outer and inner maps; null becomes an immutable empty map.
     */
    private Map copyMap(Map original) {
        if (original == null) return Collections.emptyMap();

        Map copy = new HashMap(original);
        for (Object key : original.keySet()) {
            Object value = original.get(key);
            if (value instanceof Map) {
                copy.put(key, copyMap((Map) value));
            }
        }
        return copy;
    }

    abstract void notifyAdBreakFinished();
    private void addErrorParams() {
        // The session id is rebuilt here if resetSession cleared it.
        paramBuilder.putValue("session", getSessionId());
        long now = System.currentTimeMillis();
        paramBuilder.putValue("error", now);
    }

    /**
     * Collects device, app, user, content and source values for init and start; does nothing
     * without an adapter. loadstart is stamped on each call, so start carries a later time than
     * init.
     */
    private void addInitParams() {
        if (infoAdapter == null) return;

        paramBuilder.putValue("session", getSessionId());
        paramBuilder.putValue("os", infoAdapter.getOS());
        paramBuilder.putValue("catalog", infoAdapter.getCatalog());
        paramBuilder.putValue("osVersion", infoAdapter.getOsVersion());
        paramBuilder.putValue("deviceType", infoAdapter.getDeviceType());
        paramBuilder.putValue("deviceCode", infoAdapter.getDeviceCode());
        paramBuilder.putValue("deviceVendor", infoAdapter.getDeviceVendor());
        paramBuilder.putValue("deviceBrand", infoAdapter.getDeviceBrand());
        paramBuilder.putValue("deviceModel", infoAdapter.getDeviceModel());
        paramBuilder.putValue("deviceUUID", infoAdapter.getDeviceUUID());
        paramBuilder.putValue("ua", infoAdapter.getUserAgent());
        paramBuilder.putValue("vpn", infoAdapter.isVPN());
        paramBuilder.putValue("tor", infoAdapter.isTOR());
        paramBuilder.putValue("hosting", infoAdapter.isHosting());
        paramBuilder.putValue("publicProxy", infoAdapter.isPublicProxy());
        paramBuilder.putValue("country", infoAdapter.getCountry());

        paramBuilder.putValue("page", infoAdapter.getPage());
        paramBuilder.putValue("referer", infoAdapter.getReferer());
        paramBuilder.putValue("userId", infoAdapter.getUserId());
        paramBuilder.putValue("userType", infoAdapter.getUserType());
        paramBuilder.putValue("pingTime", infoAdapter.getPingTime());

        paramBuilder.putValue("title", infoAdapter.getTitle());
        paramBuilder.putValue("contentId", infoAdapter.getContentId());
        paramBuilder.putValue("contentType", infoAdapter.getContentType());
        paramBuilder.putValue("tags", infoAdapter.getTags());
        paramBuilder.putValue("appName", infoAdapter.getAppName());
        paramBuilder.putValue("appVersion", infoAdapter.getAppVersion());
        paramBuilder.putValue("playerName", infoAdapter.getPlayerName());
        paramBuilder.putValue("playerVersion", infoAdapter.getPlayerVersion());
        paramBuilder.putValue("obfuscateIp", infoAdapter.isObfuscateIp());

        long loadstart = System.currentTimeMillis();
        paramBuilder.putValue("loadstart", loadstart);

        if (source != null) {
            String epgId = source.getEpg();
            if (!TextUtils.isEmpty(epgId)){
                paramBuilder.putValue("epgId", source.getEpg());
            }
        }

        paramBuilder.putValue("project", infoAdapter.getProject());
        paramBuilder.putValue("mediaId", infoAdapter.getMediaId());
        paramBuilder.putValue("mediaRefId", infoAdapter.getMediaRefId());
        paramBuilder.putValue("mediaType", infoAdapter.getMediaType());
        paramBuilder.putValue("liveId", infoAdapter.getLiveId());
        paramBuilder.putValue("playlistId", infoAdapter.getPlaylistId());

        paramBuilder.putValue("session", getSessionId());

        // Without a source the source fields are set to null; with one, only non-empty values are
        // written, so missing ones keep what the builder already holds.
        if (source == null) {
            paramBuilder.putValue("streamingType", null);
            paramBuilder.putValue("cdn", null);
            paramBuilder.putValue("drmType", null);

            paramBuilder.putValue("sourceId", null);
            paramBuilder.putValue("resource", null);
            paramBuilder.putValue("epgId", null);
            paramBuilder.putValue("playbackPolicy", null);

            paramBuilder.putIfChanged("channel", null);
            paramBuilder.putIfChanged("program", null);
        } else {
            String sourceId = source.getSourceId();
            if (!TextUtils.isEmpty(sourceId)){
                paramBuilder.putValue("sourceId", sourceId);
            }


            String videoUrl = source.getVideoUrl();
            if (!TextUtils.isEmpty(videoUrl)){
                paramBuilder.putValue("resource", videoUrl);
            }


            String epgId = source.getEpg();
            if (!TextUtils.isEmpty(epgId)){
                paramBuilder.putValue("epgId", epgId);
            }

            String policy = source.getPlaybackPolicy();
            if (!TextUtils.isEmpty(policy)){
                paramBuilder.putValue("playbackPolicy", policy);
            }


            // HLS, MP4, Smooth Streaming and DASH map to hls, mp4, mss and dash; null or any value
            // without a case leaves streamingType unwritten.
            DeliveryMethod type = source.getDeliveryMethod();
            String streamingType = null;
            if (type != null) {
                switch (type) {
                    case HLS: {
                        streamingType = "hls";
                        break;
                    }

                    case MP4: {
                        streamingType = "mp4";
                        break;
                    }

                    case SMOOTH_STREAMING: {
                        streamingType = "mss";
                        break;
                    }

                    case MPEG_DASH: {
                        streamingType = "dash";
                        break;
                    }
                }
            }
            if (streamingType != null) {
                paramBuilder.putValue("streamingType", streamingType);
            }


            String cdn = source.getCdn();
            if (!TextUtils.isEmpty(cdn)) {
                paramBuilder.putValue("cdn", cdn);
            }


            DrmType drmType = source.getDrmType();
            if (drmType != null) {
                // Only Widevine and PlayReady map to a name; any other type leaves dt empty and
                // drmType unwritten.
                String dt = "";
                switch (drmType){
                    case WIDE_VINE: {
                        dt = "widevine";
                        break;
                    }
                    case PLAY_READY: {
                        dt = "playready";
                        break;
                    }
                }

                if(!TextUtils.isEmpty(dt)){
                    paramBuilder.putValue("drmType", dt);
                }
            }

            paramBuilder.putIfChanged("channel", source.getChannel());
            paramBuilder.putIfChanged("program", source.getProgram());
        }

        paramBuilder.putValue("param1", infoAdapter.getParam1());
        paramBuilder.putValue("param2", infoAdapter.getParam2());
        paramBuilder.putValue("param3", infoAdapter.getParam3());
        paramBuilder.putValue("param4", infoAdapter.getParam4());
        paramBuilder.putValue("param5", infoAdapter.getParam5());
        paramBuilder.putValue("param6", infoAdapter.getParam6());
        paramBuilder.putValue("param7", infoAdapter.getParam7());
        paramBuilder.putValue("param8", infoAdapter.getParam8());
        paramBuilder.putValue("param9", infoAdapter.getParam9());
        paramBuilder.putValue("param10", infoAdapter.getParam10());
        paramBuilder.putValue("param11", infoAdapter.getParam11());
        paramBuilder.putValue("param12", infoAdapter.getParam12());
        paramBuilder.putValue("param13", infoAdapter.getParam13());
        paramBuilder.putValue("param14", infoAdapter.getParam14());
        paramBuilder.putValue("param15", infoAdapter.getParam15());
        paramBuilder.putValue("param16", infoAdapter.getParam16());
        paramBuilder.putValue("param17", infoAdapter.getParam17());
        paramBuilder.putValue("param18", infoAdapter.getParam18());
        paramBuilder.putValue("param19", infoAdapter.getParam19());
        paramBuilder.putValue("param20", infoAdapter.getParam20());
    }

    private void addPauseParams() {
        addPeriodicParams();
    }

    private void addStopParams() {
        addPeriodicParams();
    }

    private void addPeriodicParams() {
        // Needs a ping timer and an adapter, so pause and stop params lack these values when
        // pinging never started.
        if (pingTimer == null || infoAdapter == null) return;

        paramBuilder.putValue("session", getSessionId());

        long lastTime = pingTimer.getLastTime();

        // diffTime is the time since the timer's last tick, clamped at 0; a lastTime of 0 gives 0.
        long diffTime = 0;
        if (0 < lastTime) {
            diffTime = pingTimer.getCurrentTime() - lastTime;
        }
        diffTime = diffTime < 0 ? 0 : diffTime;

        paramBuilder.putValue("diffTime", diffTime);
        paramBuilder.putValue("pingTime", infoAdapter.getPingTime());
        addRenditionStats();
        paramBuilder.putValue("vt", viewTimer.getDuration());
        paramBuilder.putValue("pt", playTimer.getDuration());
        paramBuilder.putValue("live", isLive());
        paramBuilder.putValue("fullscreen", infoAdapter.isFullScreen());
        paramBuilder.putValue("playerSize", infoAdapter.getPlayerSize());

        // bufferDuration is added only while content, not an ad, is buffering.
        if (state.isBuffer() && !state.isAd()) {
            paramBuilder.putValue("bufferDuration", bufferTimer.getDuration());
        }

        paramBuilder.putValue("pip", infoAdapter.isPip());

        addPlayerMetrics();

        // throughput is the byte count since the previous report, not a rate, and is zeroed once
        // reported.
        if (0 < bytesTransferred) {
            paramBuilder.putValue("throughput", bytesTransferred);
            bytesTransferred = 0;
        }
    }

    private void addFirstPlayParams(){
        // notifyView reaches this only after createSender confirmed infoAdapter is set; firstplay
        // is stamped for content only.
        if(!state.isAd()){
            paramBuilder.putValue("firstplay", System.currentTimeMillis());
        }

        paramBuilder.putValue("session", getSessionId());
        paramBuilder.putValue("mediaId", infoAdapter.getMediaId());
        paramBuilder.putValue("mediaRefId", infoAdapter.getMediaRefId());
        paramBuilder.putValue("contentId", infoAdapter.getContentId());
        paramBuilder.putValue("liveId", infoAdapter.getLiveId());
        paramBuilder.putValue("playlistId", infoAdapter.getPlaylistId());

        addPlayerState();
    }

    private void finishSeek() {
        // Each duration is read before its timer is stopped, here and in recordBufferDuration and
        // finishPause.
        paramBuilder.putValue("seekDuration", seekTimer.getDuration());
        stopTimer(seekTimer);
    }

    private void recordBufferDuration() {
        paramBuilder.putValue("bufferDuration", bufferTimer.getDuration());
        stopTimer(bufferTimer);
    }

    private void finishPause() {
        // Periodic values are added first so resume carries them along with pauseDuration.
        addPeriodicParams();

        paramBuilder.putValue("pauseDuration", pauseTimer.getDuration());
        stopTimer(pauseTimer);
    }

    private final Context context;
    private AudioManager audioManager;
    private final String clientId;
    private String sessionId;
    /**
     * True between onAdBreakStart and onAdBreakEnd; protected so subclasses can read it.
     */
    protected boolean inAdBreak = false;
    /**
     * Set by onSeekStarted and cleared by notifySeeked.
     */
    private boolean seeking = false;

    private final CopyOnWriteArrayList<MonitorLoader.MonitorEventListener> listeners;
    /**
     * Failed init and start params keyed by event name; filled by the request callbacks, drained
     * by flushPendingEvents, and cleared when a new session opens or on release.
     */
    final HashMap<String, Map> pendingEvents = new HashMap<>();

    protected final StopWatch viewTimer = new StopWatch();//トータル視聴時間
    protected final StopWatch playTimer = new StopWatch();//実際の再生時間
    protected final StopWatch joinTimer = new StopWatch();//start〜joinまで
    protected final StopWatch bufferTimer = new StopWatch();
    protected final StopWatch pauseTimer = new StopWatch();
    protected final StopWatch seekTimer = new StopWatch();

    /**
     * Written by the request callbacks on acknowledgement; 0 means unset and turns off the
     * matching expiry check.
     */
    long sessionStartTime;
    long lastEventTime;
    private long bytesTransferred = 0;

    MonitorLoader.MonitorInfoAdapter infoAdapter;
    protected PingTimer pingTimer;
    /**
     * Values persist across events until resetSession or setSource resets the builder.
     */
    protected final MonitorParamBuilder paramBuilder;
    protected final MonitoringStatus state;
    private STRSource source;
    protected Timeline metricsTimer;
    private VolumeReceiver volumeReceiver;
    protected final Timeline.Window videoStats;
    protected final Timeline.Period audioStats;

    private final LifecycleObserver lifecycleObserver = new LifecycleObserver() {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private void onStart(LifecycleOwner owner) {
            // Foregrounding sets background to false, stamps visibilitychange only when the value
            // changed, and re-enables monitoring.
            if (paramBuilder.putIfChanged("background", false)) {
                paramBuilder.putValue("visibilitychange", System.currentTimeMillis());
            }
            enable();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private void onStop(LifecycleOwner owner) {
            // When background monitoring is not allowed, going to background disables monitoring;
            // otherwise it is marked as background and pinging continues.
            if (infoAdapter != null && !infoAdapter.isBackgroundEnabled()) {
                disable();
                return;
            }
            if (paramBuilder.putIfChanged("background", true)) {
                paramBuilder.putValue("visibilitychange", System.currentTimeMillis());
            }
            resumePing();
        }
    };
}
