/*
 * Loads and runs client-side ad breaks for a VoxxPlayer through an ad SDK, with an
 * AdPositionChecker deciding when each break is fetched and played. startPlaying builds the
 * checker from a map of break offsets in seconds to ad tag lists. It then starts a 100 ms poll on
 * the main looper that feeds the playback position to the checker and enforces the load and seek
 * timeouts. The checker calls back fetchAd, which turns the reserved break into currentAd and
 * requests its tags one at a time. A loaded AdsManager starts when the checker calls playAd, or as
 * soon as it is initialised if playAd came first. Ad events, errors, loading state and ad-change
 * state are reported to the VoxxPlayerAdapter.
 */
package jp.melrovio.streaksplayer.ext.voxx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.concurrent.TimeoutException;

import jp.co.lanrevan.android.AdDisplayContainer;
import jp.co.lanrevan.android.AdEvent;
import jp.co.lanrevan.android.AdEventListener;
import jp.co.lanrevan.android.AdsLoader;
import jp.co.lanrevan.android.AdsManager;
import jp.co.lanrevan.android.CompanionAdSlot;
import jp.co.lanrevan.android.RequestType;
import jp.co.lanrevan.android.SdkFactory;
import jp.co.lanrevan.android.domain.model.Ad;
import jp.co.lanrevan.android.domain.model.AdError;
import jp.co.lanrevan.android.domain.model.AdErrorEvent;
import jp.co.lanrevan.android.domain.model.AdPod;
import jp.co.lanrevan.android.domain.model.AdProgressInfo;
import jp.co.lanrevan.android.domain.model.CompanionAd;
import jp.co.lanrevan.android.infrastructure.request.AdsRequest;
import jp.co.lanrevan.android.infrastructure.request.PalParameter;
import jp.co.lanrevan.android.infrastructure.setting.AdsRenderingSettings;
import jp.co.lanrevan.android.presentation.ContentProgressProvider;
import jp.co.lanrevan.android.presentation.VideoAdPlayer;
import jp.co.lanrevan.android.presentation.VideoProgressUpdate;
import jp.co.lanrevan.android.protocol.handler.AdProgressListener;
import jp.melrovio.streaksplayer.imaad.AdPositionChecker;
import jp.melrovio.streaksplayer.model.STRAd;
import jp.melrovio.streaksplayer.model.STRAdPodInfo;
import jp.melrovio.streaksplayer.player.ExecCsaiAdParams;
import jp.melrovio.streaksplayer.player.STRPalNonceParams;
import jp.melrovio.streaksplayer.player.VoxxPlayer;
import jp.melrovio.streaksplayer.util.STRUtil;

/**
 * Holds at most one AdsLoader and one AdsManager at a time; both are created lazily for a break
 * and torn down together when the break runs out of tags, times out, is cancelled or the loader is
 * released.
 */
public class VoxxAdLoaderImpl implements VoxxPlayer.VoxxAdLoader {
    public static final String TAG = "VoxxAdLoaderImpl";

    private AdsRenderingSettings renderingSettings;
    private Context context;

    private AdsLoader adsLoader;
    private AdsManager adsManager;
    private AdDisplayContainer adDisplayContainer;
    private CompanionAdSlot companionAdSlot;

    /**
     * Set from the app's version name in the constructor and passed both when the AdsLoader is
     * created and with each ad request.
     */
    private String appVersion = "";

    /**
     * Tracks one ad break: its offset in seconds (-1 for post-roll), its group index in the
     * checker, its tag list and which tag is currently requested.
     */
    private static class AdBreakState {
        private final float offset;
        private final int groupIndex;
        private final List<String> ads;

        /**
         * -1 means no tag has been taken yet; nextAdTag advances it before reading, so the first
         * tag read is index 0.
         */
        private int adIndex = -1;

        /**
         * Milliseconds from System.nanoTime taken when a request is sent; -1 means no load is in
         * flight, which turns the load timeout off.
         */
        private long requestTimeMs = -1L;

        /**
         * Set once the checker has asked this break to play, so a manager that finishes loading
         * afterwards is started at once in initAdsManager.
         */
        private boolean playing = false;

        public AdBreakState(float offset, int groupIndex, List<String> ads) {
            this.offset = offset;
            this.groupIndex = groupIndex;
            // A null list becomes an empty list, so hasNoMoreAds reports true at once rather than
            // failing later.
            this.ads = ads != null ? ads : Collections.emptyList();
            adIndex = -1;
            this.playing = false;
        }

        public VoxxPlayer.VoxxPlayerAdapter.AdInfo toAdInfo() {
            VoxxPlayer.VoxxPlayerAdapter.AdInfo info = new VoxxPlayer.VoxxPlayerAdapter.AdInfo();
            info.offset = offset;
            info.groupIndex = groupIndex;
            info.adIndexInGroup = adIndex;
            return info;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        /**
         * True only while a request time is recorded, the timeout is non-negative and more than
         * timeoutMs has passed. Example: requested at 1000, timeout 8000, now 9001 gives 8001 >
         * 8000, so it has timed out; at 9000 it has not.
         */
        public boolean hasTimedOut(long timeoutMs) {
            return requestTimeMs >= 0 && timeoutMs >= 0 && timeoutMs < System.nanoTime() / 1000 / 1000 - requestTimeMs;
        }

        public void clearRequestTime() {
            this.requestTimeMs = -1L;
        }

        /**
         * Gives the pod offset and index attached to converted ad events and companion events.
         */
        public STRAdPodInfo toAdPodInfo() {
            STRAdPodInfo ai = new STRAdPodInfo();
            ai.setTimeOffset( offset );
            ai.setPodIndex( groupIndex );
            return ai;
        }

        /**
         * Callers only reach this after advanceAdIndex and a hasNoMoreAds check. It returns null
         * when the list is empty or the index is at or past the end, and it also returns a null
         * element stored in the list.
         */
        public String getCurrentAdTag() {
            if( !this.ads.isEmpty() && this.ads.size()>this.adIndex ) {
                return this.ads.get(adIndex);
            }
            return null;
        }

        public void advanceAdIndex() {
            adIndex += 1;
        }

        /**
         * Also true before the first advance (index -1). This lets nextAdTag treat a break with no
         * usable position as exhausted.
         */
        public boolean hasNoMoreAds() {
            if( this.ads.isEmpty() || this.adIndex<0 ) {
                return true;
            }

            boolean ret = this.ads.size()<=this.adIndex;
            return ret;
        }

        public boolean isPlaying() {
            return this.playing;
        }

        public void markRequestTime() {
            this.requestTimeMs = System.nanoTime() / 1000 / 1000;
        }
    }

    // CSAI再生状態監視
    private Runnable progressPoller;
    /**
     * Bound to the main looper, so the poll loop and the requestAdCalled post both run on the main
     * thread.
     */
    private Handler handler;
    /**
     * When true, pollProgress runs once more and then stops rescheduling itself.
     */
    private boolean pollingPaused = false;

    // VoxxPlayerAdapter保持
    private VoxxPlayer.VoxxPlayerAdapter playerAdapter;

    /**
     * The break whose tags are being requested. It is cleared by finishCurrentAd, or by
     * startAdRequest once its tags run out, and a non-null value is what keeps the load-timeout
     * check active.
     */
    private AdBreakState currentAd;
    /**
     * Same object as currentAd when a break is loaded. finishCurrentAd does not clear it, so
     * events and errors that arrive late are still tagged with the last break.
     */
    private AdBreakState playingAd;
    private AdPositionChecker positionChecker;

    // 次の広告休憩を予約する
    private AdBreakState pendingAd;

    /**
     * Latest progress from the AdsManager, read by getAdProgress. It is cleared when content pause
     * is requested and on release.
     */
    private AdProgressInfo progressInfo;

    // 特別に広告を再生させる時だけいれる
    private int skipIndex = -1;
    /** 再生状態の予約 */
    private Boolean playWhenReadyOverride;

    /**
     * Used both as the ad-load timeout checked each poll and as the SDK's video load timeout.
     * startPlaying replaces it, and a value of zero or less falls back to 8000.
     */
    private int loadTimeoutMs = 8000;

    /**
     * videoAdPlayer is a field initialiser, so it already exists when the display container is
     * created here. The companion slot size is optional and is left unset when null.
     */
    public VoxxAdLoaderImpl(Context context, ViewGroup adContainer, VoxxPlayer.VoxxPlayerAdapter adapter, ViewGroup companionViewContainer, Pair<Integer, Integer> companionSlotSize) {
        this.context = context;
        this.playerAdapter = adapter;

        this.adDisplayContainer = SdkFactory.INSTANCE.createAdDisplayContainer(adContainer, this.videoAdPlayer);

        companionAdSlot = SdkFactory.INSTANCE.createCompanionAdSlot();
        companionAdSlot.setContainer(companionViewContainer);

        if( null!=companionSlotSize ) {
            companionAdSlot.setSize(companionSlotSize.first, companionSlotSize.second);
        }

        progressPoller = this::pollProgress;
        handler = new Handler(Looper.getMainLooper());

        this.appVersion = STRUtil.getAppVersionName(context);
    }

    /**
     * 次の広告タグを取得する
     */
    private String nextAdTag(AdBreakState adBreakState) {
        if( null==adBreakState ){
            return null;
        }
        adBreakState.advanceAdIndex();
        if( adBreakState.hasNoMoreAds() ) {
            return null;
        }
        String adTag = adBreakState.getCurrentAdTag();
        if( null!=adTag ) {
            return adTag;
        }

        // もう1回やってみる
        adBreakState.advanceAdIndex();
        return adBreakState.getCurrentAdTag();
    }

    /**
     * 広告ロードタイムアウトチェックをする
     */
    private void checkLoadTimeout() {
        // 広告ロード中のみ
        if( null==this.currentAd ){
            return;
        }
        if( !this.currentAd.hasTimedOut(this.loadTimeoutMs) ) {
            return;
        }
        this.playerAdapter.onLoadingChanged(false, 1);
        this.playerAdapter.onLoadingChanged(false, 2);
        destroyAdsManager();
        releaseAdsLoader();

        VoxxPlayer.VoxxPlayerAdapter.AdInfo info = this.currentAd.toAdInfo();
        finishCurrentAd();
        this.playerAdapter.onAdError(
                1
                , info
                , new TimeoutException("広告ロードにタイムアウトしました。規定:" + this.loadTimeoutMs));
        notifyAdChange(false, true);
    }

    /**
     * Sends one VMAP request for a single tag and marks loading kind 1. The AdsLoader and its two
     * listeners are created only when no loader exists, so a loader reused across tags keeps one
     * set of listeners.
     */
    private void requestAds(String adTagUrl, STRPalNonceParams nonceParams) {
        this.playerAdapter.onLoadingChanged(true, 1);
        AdsRequest request = SdkFactory.INSTANCE.createAdsRequest(RequestType.VMAP);
        request.setAdTagUrl(adTagUrl);

        if( null==adsLoader ) {
            adsLoader = SdkFactory.INSTANCE.createAdsLoader(context, adDisplayContainer, appVersion);
            adsLoader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener() {
                @Override
                public void onAdsManagerLoaded(AdsLoader.AdsManagerLoadedEvent event) {
                    VoxxAdLoaderImpl.this.destroyAdsManager();
                    adsManager = event.getAdsManager();
                    VoxxAdLoaderImpl.this.initAdsManager();
                }

                @Override
                public void onVmapManagerLoaded(AdsLoader.VmapManagerLoadedEvent event) {
                }
            });

            adsLoader.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
                @Override
                public void onAdError(AdErrorEvent event, AdsManager adsManager) {
                    if (null == event) {
                        return;
                    }

                    // エラーを飛ばす
                    VoxxAdLoaderImpl.this.playerAdapter.onAdError(
                            2,
                            currentAd == null ? null : currentAd.toAdInfo(),
                            new IOException("Vmap取得に失敗しました。message:" + event.getError()));

                    VoxxAdLoaderImpl.this.playerAdapter.onLoadingChanged(false, 1);

                    VoxxAdLoaderImpl.this.finishCurrentAd();

                    notifyAdChange(false, true);
                }
            });
        }

        // PAL setup happens only when the adapter supplied nonce parameters, and each field is
        // copied only when it is non-null, so the builder's own defaults apply to the rest.
        if( null!=nonceParams ) {
            PalParameter.Builder builder = new PalParameter.Builder();
            if( null!=nonceParams.getContinuousPlayback() ) {
                builder.continuousPlayback( nonceParams.getContinuousPlayback() );
            }
            if( null!=nonceParams.getDescriptionURL() ) {
                builder.descriptionURL( nonceParams.getDescriptionURL() );
            }
            if( null!=nonceParams.getIconsSupported() ) {
                builder.iconsSupported( nonceParams.getIconsSupported() );
            }
            if( null!=nonceParams.getNonceLengthLimit() ) {
                builder.nonceLengthLimit( nonceParams.getNonceLengthLimit() );
            }
            if( null!=nonceParams.getOmidPartnerName() ) {
                builder.omidPartnerName(nonceParams.getOmidPartnerName());
            }
            if( null!=nonceParams.getOmidPartnerVersion() ) {
                builder.omidPartnerVersion(nonceParams.getOmidPartnerVersion());
            }
            if( null!=nonceParams.getOmidVersion() ) {
                builder.omidVersion(nonceParams.getOmidVersion());
            }
            if( null!=nonceParams.getPlayerType() ) {
                builder.playerType(nonceParams.getPlayerType());
            }
            if( null!=nonceParams.getPlayerVersion() ) {
                builder.playerVersion(nonceParams.getPlayerVersion());
            }
            if( null!=nonceParams.getPpid() ) {
                builder.ppid(nonceParams.getPpid());
            }
            if( null!=nonceParams.getSessionId() ) {
                builder.sessionId(nonceParams.getSessionId());
            }
            if( null!=nonceParams.getSupportedApiFrameworks() ) {
                builder.supportedApiFrameworks(nonceParams.getSupportedApiFrameworks());
            }
            if( null!=nonceParams.getVideoPlayerHeight() ) {
                builder.videoPlayerHeight(nonceParams.getVideoPlayerHeight());
            }
            if( null!=nonceParams.getVideoPlayerWidth() ) {
                builder.videoPlayerWidth(nonceParams.getVideoPlayerWidth());
            }
            if( null!=nonceParams.getWillAdAutoPlay() ) {
                builder.willAdAutoPlay(nonceParams.getWillAdAutoPlay());
            }
            if( null!=nonceParams.getWillAdPlayMuted() ) {
                builder.willAdPlayMuted(nonceParams.getWillAdPlayMuted());
            }

            adsLoader.setupPal(builder.build());
        }

        // renderingSettings comes from startPlaying; the request is skipped when no context is
        // held.
        if( null!=context ) {
            adsLoader.requestAdsPal(request, null, context, appVersion, renderingSettings, true, false);
        }
    }

    /**
     * start=true reports the current break's group and ad index and does nothing if there is no
     * current break. start=false always reports ad-off with indexes -1, -1 and the given
     * play-ready flag.
     */
    private void notifyAdChange(boolean start, boolean mainPlayReady) {
        if( start ) {
            if( null!=this.currentAd ) {
                playerAdapter.onChangeAd(true, false, currentAd.groupIndex, currentAd.adIndex);
            }
        }
        else {
            playerAdapter.onChangeAd(false, mainPlayReady, -1, -1);
        }
    }

    /**
     * Lets the SDK read content position and duration, both in milliseconds, straight from the
     * adapter.
     */
    private final ContentProgressProvider contentProgressProvider = new ContentProgressProvider() {
        @Override
        public VideoProgressUpdate getContentProgress() {
            long currentPos = VoxxAdLoaderImpl.this.playerAdapter.getCurrentMs();
            long duration = VoxxAdLoaderImpl.this.playerAdapter.getDurationMs();
            return new VideoProgressUpdate(currentPos, duration);
        }

    };

    /**
     * Requires both a loader, which init receives, and the manager just set in onAdsManagerLoaded.
     * Listeners are attached before init, so no early event is missed.
     */
    private void initAdsManager() {
        if( null==adsLoader ) {
            return;
        }

        adsManager.addAdEventListener(new AdEventListener() {
            // 広告再生中として考えるlinear用
            private boolean adActive = false;

            private boolean disableConvertTrack = false;

            @Override
            public void onAdEvent(AdEvent event, AdsManager adsManager) {
                if( null==event || null==event.getType() ) {
                    return;
                }

                // Conversion happens before the switch, but the AD_PROGRESS case can still return
                // before the result is forwarded.
                STRAd e = AdEventConverter.convert(
                        event
                        , (null==VoxxAdLoaderImpl.this.playingAd) ? null : VoxxAdLoaderImpl.this.playingAd.toAdPodInfo()
                );

                switch( event.getType() ) {
                    case AD_BUFFERING:
                        VoxxAdLoaderImpl.this.playerAdapter.onLoadingChanged(true, 2);
                        break;

                    case CONTENT_RESUME_REQUESTED:
                        // The ad has handed control back, so a seek marker no longer needs the 4 s
                        // resume timeout.
                        lastDiscontinuityMs = -1;

                        adActive = false;

                        // Moves on to the next tag of the same break. Only when none is left, or
                        // the break was already finished, are the manager and loader torn down and
                        // ad-off sent.
                        if( !startAdRequest() ) {
                            // 広告が無いのでadsManagerを破棄
                            destroyAdsManager();
                            releaseAdsLoader();

                            notifyAdChange(false, true);
                        }
                        break;

                    case CONTENT_PAUSE_REQUESTED:
                        // Clears the previous ad's progress so getAdProgress reports null until
                        // the new ad sends progress.
                        progressInfo = null;

                        notifyAdChange(true, false);
                        break;

                    case STARTED:
                        adActive = true;

                        // Companion ads are shown when the event carries any; otherwise any
                        // companion already shown is stopped.
                        List<CompanionAd> companionAdList = event.getCompanionAds();
                        if( null!=companionAdList ) {
                            companionAdSlot.setup(companionAdList);
                        }
                        else {
                            companionAdSlot.stopAd();
                        }

                        if( null!=playingAd ) {
                            // Clearing the request time here stops checkLoadTimeout from failing a
                            // break whose ad is already playing.
                            playingAd.clearRequestTime();
                        }

                        playerAdapter.onLoadingChanged(false, 2);
                        break;

                    case FIRST_QUARTILE:
                    case MIDPOINT:
                    case THIRD_QUARTILE:
                        adActive = true;
                        break;

                    case COMPLETED:
                        adActive = false;

                        companionAdSlot.stopAd();

                        break;

                    case AD_PROGRESS:
                        if( !adActive ) {
                            return;
                        }
                        break;

                    default:
                        break;
                }

                if( null!=e ) {
                    playerAdapter.onAdEvent(e);
                }
            }

            @Override
            public void onCompanionAdEvent(AdEvent event, CompanionAd companionAd) {
                if (event == null || null == event.getType()) {
                    return;
                }
                STRAd e = AdEventConverter.convert(
                        event
                        , (null==VoxxAdLoaderImpl.this.playingAd) ? null : VoxxAdLoaderImpl.this.playingAd.toAdPodInfo());
                if( null!=e ) {
                    playerAdapter.onAdEvent(e);
                }
            }
        });

        adsManager.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            @Override
            public void onAdError(AdErrorEvent event, AdsManager adsManager) {
                if( null!=event ) {
                    AdError error = event.getError();
                    IOException connectionException = null;
                    if (null != error) {
                        connectionException = new IOException("広告取り扱い中にエラーが発生しました adError:"+error, error.getCause());
                    }
                    else {
                        connectionException = new IOException("広告取り扱い中にエラーが発生しました");
                    }

                    // エラーを飛ばす
                    VoxxAdLoaderImpl.this.playerAdapter.onAdError(
                            10,
                            playingAd==null ? null : playingAd.toAdInfo(),
                            connectionException);
                }

                VoxxAdLoaderImpl.this.playerAdapter.onLoadingChanged(false, 2);
            }
        });

        adsManager.addAdProgressListener(new AdProgressListener() {
            @Override
            public void onProgressInfoUpdate(AdProgressInfo progressInfo) {
                VoxxAdLoaderImpl.this.progressInfo = progressInfo;
            }
        });

        adsManager.setCompanionAdSlot(companionAdSlot);

        adsManager.init(contentProgressProvider, adsLoader);

        // Covers the case where the checker's playAd arrived before the manager finished loading;
        // otherwise playAd starts it later.
        if( null!=this.currentAd && this.currentAd.isPlaying() ) {
            adsManager.start();
        }
    }

    /**
     * Safe to call repeatedly; nulling the field makes the next requestAds build a new loader with
     * fresh listeners.
     */
    private void releaseAdsLoader() {
        if( null==this.adsLoader ) {
            return;
        }
        this.adsLoader.release();
        this.adsLoader = null;
    }

    /**
     * The progress listener is removed before destroy, and the field is nulled, so later calls and
     * checks see no manager.
     */
    private void destroyAdsManager() {
        if( null==this.adsManager ) {
            return;
        }
        this.adsManager.removeAdProgressListener();
        this.adsManager.destroy();
        this.adsManager = null;
    }

    /**
     * Returns true only when a request was sent. It returns false without touching the break when
     * there is no break, no checker or no context. When tags run out it reports the break finished
     * to the checker and clears currentAd.
     */
    private boolean startAdRequest() {
        if( null==this.currentAd ){
            return false;
        }
        if( null==this.positionChecker ) {
            // すでに終了してるのでなにもできない
            return false;
        }

        if( null==this.context ) {
            // 諦める
            return false;
        }

        String adTag = nextAdTag(this.currentAd);
        if( null==adTag ) {
            this.positionChecker.onAdFinish(this.currentAd.offset);
            this.currentAd = null;

            // 失敗で戻す
            return false;
        }

        // ポストロールは動画の長さで判定
        long prerollCheckMs = this.playerAdapter.getDurationMs();

        if( this.currentAd.offset!= -1 ) {
            prerollCheckMs = (long) this.currentAd.offset * 1000;
        }

        ExecCsaiAdParams info = this.playerAdapter.isExecLoadCsai(prerollCheckMs );

        // 条件を満たさない場合は読み込まずに次のタグへ
        if(info != null && !info.isExecCsaiAd()){
            // Skips this tag and tries the next one; the recursion ends because nextAdTag returns
            // null once the list is exhausted.
            return startAdRequest();
        }

        // 設定したタグで広告取得
        requestAds( adTag, null==info ? null : info.getNonceParams() );

        // Starts the load-timeout clock only after the request is sent. The checker is told later
        // on the handler, and state is checked again because release or a timeout may run first.
        this.currentAd.markRequestTime();
        this.handler.post(()->{
            if( null!=this.positionChecker && null!=this.currentAd ) {
                this.positionChecker.requestAdCalled(currentAd.groupIndex);
            }
        });

        return true;
    }

    /**
     * Does nothing without a checker, in which case currentAd is kept. Otherwise it tells the
     * checker the break at this offset is done and stops its timeout.
     */
    private void finishCurrentAd() {
        if( null==this.currentAd ){
            return;
        }
        if( null==this.positionChecker ) {
            return;
        }

        this.positionChecker.onAdFinish(this.currentAd.offset);
        this.currentAd.clearRequestTime();
        this.currentAd = null;
    }

    private void startPolling() {
        this.pollingPaused = false;
        // Removing pending posts first keeps a single poll chain alive even if this is called
        // while polling is running.
        this.handler.removeCallbacks(this.progressPoller);
        this.handler.postDelayed(this.progressPoller, 100);
    }

    private void pausePolling() {
        // Posts one last poll, which still runs the timeout checks and then stops because the flag
        // is set.
        this.pollingPaused = true;
        this.handler.postDelayed(this.progressPoller, 100);
    }

    /**
     * Monotonic milliseconds of the last seek while a checker exists; -1 means no seek is waiting
     * for the checker's verdict.
     */
    private long lastDiscontinuityMs = -1;
    private boolean playWhenReadyAtDiscontinuity = false;

    /**
     * Ends a pending seek at once, when the checker reports no ad at the new position. It restores
     * the play-ready state captured at the seek and tears down the SDK objects.
     */
    private void resetPendingAd() {
        if( lastDiscontinuityMs == -1 ) {
            return;
        }

        lastDiscontinuityMs = -1;

        notifyAdChange(false, playWhenReadyAtDiscontinuity);
        destroyAdsManager();
        releaseAdsLoader();
    }

    /**
     * Gives up on a pending seek after 4000 ms. Example: seek at 10000 and now 13999 keeps
     * waiting; at 14000 it sends ad-off with the saved play state and tears down.
     */
    private void checkResumeTimeout() {
        if( lastDiscontinuityMs == -1l ) {
            return;
        }

        long now = System.nanoTime() / 1000 / 1000;
        if( now - lastDiscontinuityMs < 4_000 ) {
            return;
        }

        lastDiscontinuityMs = -1;

        notifyAdChange(false, playWhenReadyAtDiscontinuity);
        destroyAdsManager();
        releaseAdsLoader();
    }

    private void pollProgress() {
        if( null!=this.positionChecker ) {
            long currentPosition = this.playerAdapter.getCurrentMs();
            long totalDuration = this.playerAdapter.getDurationMs();

            if( 0 < totalDuration ) {
                // The checker works in whole seconds. A positive position is divided, so 12345 ms
                // becomes 12, while 0 or a negative value passes unchanged. Nothing is fed until
                // the duration is known, meaning above 0.
                this.positionChecker.task(currentPosition > 0 ? currentPosition/1000 : currentPosition, totalDuration/1000 );
            }
        }
        checkResumeTimeout();

        // ロードタイムアウトチェック
        checkLoadTimeout();

        // Removing before reposting prevents duplicate chains when startPolling or pausePolling
        // posted an extra run.
        this.handler.removeCallbacks(this.progressPoller);
        if( this.pollingPaused ) {
            return;
        }

        this.handler.postDelayed(this.progressPoller, 100 );
    }

    /**
     * Converts the checker's break offsets in seconds to milliseconds, paired with its played
     * flags. A -1 offset maps to the content duration, and other offsets are truncated first, so
     * 15.7 becomes 15000. Returns null without a checker or without breaks.
     */
    @Override
    public Pair<long[], boolean[]> getAdPlayingStatus() {
        if( null==this.positionChecker ) {
            return null;
        }

        Pair<float[], boolean[]> status = this.positionChecker.getAdPlayingStatus();
        if( null==status || null==status.first || 0 == status.first.length ) {
            return null;
        }

        int cnt = status.first.length;

        long[] timestampsMs = new long[ cnt ];
        for( int idx=0; idx<cnt; idx++ ) {
            if( status.first[idx] == -1 ) {
                // post-roll
                timestampsMs[idx] = this.playerAdapter.getDurationMs();
            }
            else {
                timestampsMs[idx] = (long) status.first[idx] * 1_000;
            }
        }

        return Pair.create(timestampsMs, status.second);
    }

    @Override
    public Pair<Double, Double> getAdProgress() {
        if( null==this.progressInfo ) {
            return null;
        }

        return Pair.create(this.progressInfo.getPosition(), this.progressInfo.getDuration());
    }

    @Override
    public int isPostRollFinished() {
        // -1 means no checker exists, either before setup or after release.
        if( null==this.positionChecker )  {
            return -1;
        }
        return this.positionChecker.isPostRollFinished();
    }

    /**
     * Starts a fresh state for the reserved break, with index -1, no request time and not playing,
     * shared by currentAd and playingAd. It consumes the reservation and returns whether a request
     * was sent.
     */
    @Override
    public boolean loadWaitingAd() {
        this.playWhenReadyOverride = null;

        if( null==this.pendingAd ) {
            return false;
        }

        this.playingAd = this.currentAd = new AdBreakState(
                this.pendingAd.offset
                , this.pendingAd.groupIndex
                , this.pendingAd.ads
        );
        this.pendingAd = null;

        return startAdRequest();
    }

    @Override
    public void onContentComplete() {
        if( null==this.positionChecker ){
            return ;
        }
        // Lets the checker trigger the post-roll break once content ends.
        this.positionChecker.execPostRoll();
    }

    @Override
    public void onPositionDiscontinuity() {
        if( null==positionChecker ) {
            return ;
        }

        this.lastDiscontinuityMs = System.nanoTime() / 1000 / 1000;
        this.playWhenReadyAtDiscontinuity = this.playerAdapter.getPlayWhenReady();
    }

    @Override
    public void onTapVideoClicks() {
        // Click-through is tracked only while a manager exists.
        if( null==this.adsManager ){
            return;
        }
        this.adsManager.trackClickThrough();
    }

    @Override
    public void release() {
        // adsManager破棄
        destroyAdsManager();

        // adsLoader破棄
        releaseAdsLoader();

        // pollerを停止
        pausePolling();

        // 位置計測監視破棄
        if( null!=this.positionChecker ) {
            this.positionChecker.setCallback(null);
            this.positionChecker.release();
            this.positionChecker = null;
        }

        // 広告再生状況をnull
        this.progressInfo = null;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // adsManagerへの再生・停止処理
        if( null!=this.adsManager ) {
            if( playWhenReady ) {
                this.adsManager.resumeAd();
            }
            else {
                this.adsManager.pauseAd();
            }
        }
        else {
            // 停止予約中に再生された場合は予約を解除
            if( null!=this.playWhenReadyOverride  && !this.playWhenReadyOverride && playWhenReady ){
                this.playWhenReadyOverride = null;
            }
        }
    }

    @Override
    public void startPlaying(
            long playingMs
            , SortedMap<Float, List<String>> adsMap
            , boolean earlyReuse
            , boolean beforeStop
            , int reuseMode
            , int loadTimeoutMs
            , int prefetchSec
            , boolean playWhenReady
            , int bitrateKbps
            , boolean disableUi
            , List<String> mimeTypes
    ) {
        // checkerがすでにあるので何もしない
        if( null!=this.positionChecker || null==adsMap || adsMap.isEmpty() ) {
            this.playerAdapter.onSetUpFinished(true);
            return ;
        }

        // loadTimeoutMsを再代入
        this.playWhenReadyOverride = playWhenReady;
        // A timeout of zero or less falls back to 8000 ms.
        this.loadTimeoutMs = ( loadTimeoutMs <= 0 ) ? 8000 : loadTimeoutMs;

        // スキップする位置を事前に獲得する
        List<Float> adOffsetKeySet = new ArrayList<>(adsMap.keySet());
        int skipIndex = -1;
        // Finds the latest non-negative offset at or before the start position. Example: keys [-1,
        // 0, 30, 60] and playingMs 45000 skip 60 (45000 < 60000) and stop at 30, so the index is
        // 2. Post-roll keys (-1) are never chosen.
        for(int i = adOffsetKeySet.size() - 1; i >= 0; i--){
            Float key = adOffsetKeySet.get(i);
            if( key < 0 || playingMs < key*1_000 ) {
                continue;
            }
            skipIndex = i;
            break;
        }

        // 最初に扱う広告の位置
        int startIndex = skipIndex;
        float reuseThreshold = -1;
        float reuseOffset = -1;
        // A pre-roll match is used unless earlyReuse is set. A later match falls back to the
        // pre-roll at index 0 when the first key is 0 and earlyReuse is off. Otherwise beforeStop
        // decides between the matched break and the next one.
        if( 0<=skipIndex ) {
            if (adOffsetKeySet.get(skipIndex) == 0) {
                startIndex = earlyReuse ? skipIndex + 1 : skipIndex;
            } else if (adOffsetKeySet.get(0) == 0 && !earlyReuse) {
                startIndex = 0;
            } else {
                startIndex = beforeStop ? skipIndex : skipIndex + 1;
            }

            // これより後の位置を選択するのでこれより前に再生しないように
            skipIndex = beforeStop ? skipIndex : skipIndex + 1;

            // 再度スキップするのかチェックする
            if (0 < skipIndex) {

                // 前開始位置
                float prevOffset = adOffsetKeySet.get(skipIndex - 1);

                // 今回の広告がすでに終了している場合は終了位置(=秒数+1)
                if (skipIndex == adOffsetKeySet.size()) {
                    switch (reuseMode) {
                        case 0:
                            // 更新しない
                            reuseThreshold = -1;

                            break;

                        default:
                            // 秒数+1
                            reuseThreshold = prevOffset + 1;
                            break;
                    }
                }
                // 次があるなら（次開始位置 + 前開始位置)/2 の値未満
                else {
                    float nextOffset = adOffsetKeySet.get(skipIndex);

                    if (nextOffset != -1) {
                        // Midpoint rule. Example: keys [0, 30, 60], playingMs 45000 and beforeStop
                        // false give skipIndex 2, prev 30 and next 60, so the threshold is 45.
                        reuseThreshold = (nextOffset + prevOffset) / 2;
                    }
                    else {
                        reuseThreshold = prevOffset + 1;
                    }
                }

                // しきい値が設定されている場合のみ位置を記録
                if (reuseThreshold != -1) {
                    // playingMs / 1_000 is integer division, so 45000 gives 45 - 5 = 40, clamped
                    // at 0.
                    reuseOffset = playingMs / 1_000 - 5;
                    if (reuseOffset < 0) {
                        reuseOffset = 0;
                    }
                }
            }
        }

        // 広告の準備okかどうか
        boolean readyAd = true;
        // The break is not ready when the chosen start break is not the last key and playback is
        // already at or past its offset. Set-up then reports not ready, and that group is
        // force-loaded through the skipIndex field.
        if( 0<=startIndex
            && startIndex < (adOffsetKeySet.size()-1)
            && playingMs >= ( 1_000 * adOffsetKeySet.get(startIndex)) ) {
            readyAd = false;
        }

        // プレロード時間
        if(prefetchSec <= 0){
            prefetchSec = 4 * 1000;
        }

        int prefetchTimeoutMs = this.loadTimeoutMs;
        // Keeps the prefetch timeout above the prefetch time. Example: timeout 8000 with prefetch
        // 4000 keeps 8000, while prefetch 10000 gives 14000.
        if( prefetchTimeoutMs <= prefetchSec ) {
            prefetchTimeoutMs = prefetchSec + (4*1_000);
        }

        this.positionChecker = new AdPositionChecker(adsMap);
        this.positionChecker.setCallback(this.positionCallback);
        this.positionChecker.setPrefetchMs(prefetchSec, prefetchTimeoutMs);
        this.positionChecker.setReuseMode(reuseMode, reuseThreshold, reuseOffset, earlyReuse );

        // 特別にいれる
        if( !readyAd ) {
            this.skipIndex = startIndex;
        }

        // レンダリング設定
        this.renderingSettings = SdkFactory.INSTANCE.createAdsRenderingSettings(
                true
                , false
                , false
                , null
                , 0
        );
        // The bitrate is set only when positive, so zero or less leaves the SDK default.
        if( bitrateKbps > 0 ) {
            this.renderingSettings.setBitrateKbps(bitrateKbps);
        }
        this.renderingSettings.setDisableUi( disableUi );
        this.renderingSettings.setMimeTypes( mimeTypes );
        this.renderingSettings.setLoadVideoTimeout( this.loadTimeoutMs );

        // Polling starts only after set-up is reported, and it is what drives the checker's fetch
        // and play callbacks.
        this.playerAdapter.onSetUpFinished( readyAd );

        startPolling();
    }


    /**
     * VideoAdPlayer実装: 広告ロード通知
     */
    private final VideoAdPlayer videoAdPlayer = new VideoAdPlayer() {
        @Override
        public void loadAd(Ad ad, AdPod adPod) {
            if( null!=positionChecker ) {
                if( null!=currentAd ) {
                    positionChecker.onAdLoadFinish(currentAd.offset);
                    currentAd.clearRequestTime();
                }
            }
            playerAdapter.onLoadingChanged(false, 1);
        }

        @Override
        public void playAd(Ad ad) {
        }

        @Override
        public void pauseAd(Ad ad) {
        }

        @Override
        public void stopAd(Ad ad) {
        }

        @Override
        public int getVolume() {
            return 0;
        }

        @Override
        public VideoProgressUpdate getAdProgress() {
            return null;
        }

        @Override
        public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
        }

        @Override
        public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
        }

        @Override
        public void release() {
        }
    };

    private final AdPositionChecker.AdsRequestCallback positionCallback = new AdPositionChecker.AdsRequestCallback() {
        @Override
        public void fetchAd(float offset, int groupIndex, List<String> tagList) {
            // 予約を入れる
            pendingAd = new AdBreakState(
                    offset
                    , groupIndex
                    , tagList
            );

            if( skipIndex == groupIndex ) {
                skipIndex = -1;

                // 停止予約中なら待機
                if( null!=playWhenReadyOverride && !playWhenReadyOverride ) {
                    return;
                }
            }
            // 再生状態じゃない場合は待機
            else if( !playerAdapter.getPlayWhenReady() && lastDiscontinuityMs == -1 ) {
                return ;
            }

            // 次の広告を再生
            if( !loadWaitingAd() ) {
                // 広告なし
                destroyAdsManager();
                releaseAdsLoader();

                // 広告なしになったのでOFFにする
                notifyAdChange(false, true);
            }
        }

        @Override
        public void playAd(float offset, int groupIndex) {
            lastDiscontinuityMs = -1;

            // 読み込み済みの広告を再生
            if( null!=adsManager ) {
                adsManager.start();
            }

            if( null==currentAd ) {
                return;
            }

            // 広告開始に更新
            currentAd.setPlaying(true);

            // 休憩時間が一致しているのを確認
            if( currentAd.offset == offset ) {
                // 広告再生状態のON
                notifyAdChange(true, false);
            }
        }

        @Override
        public void cancelAd(float offset, int groupIndex) {
            // offsetと一致している場合のみ更新を行う
            if( null!=currentAd && currentAd.offset == offset ) {
                finishCurrentAd();

                destroyAdsManager();
                releaseAdsLoader();

                // 広告再生状態のOFF
                notifyAdChange(false, playerAdapter.getPlayWhenReady());
            }
        }

        @Override
        public void noAdAtPositionDiscontinuity() {
            resetPendingAd();
        }
    };
}
