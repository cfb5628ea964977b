/*
 * Connects an ad position checker and an ad view controller to the host player adapter, so ad
 * breaks can be scheduled, loaded and played on the client side. startPlaying turns the start
 * position and a sorted map of break positions (in seconds) to URL lists into a resume index,
 * reuse positions and timeouts. It then builds the checker and starts a 100 ms main-thread poll
 * that feeds playback seconds to it. The checker calls back to fetch, play or cancel a break; a
 * fetched break moves from pendingAd to currentAd through loadWaitingAd, and tryStartAd requests
 * its URLs one by one through the controller. Controller events, errors and load timeouts become
 * onChangeAd, onLoadingChanged, onAdError and STRAd calls on the adapter, and content resumes when
 * a break runs out of URLs or fails.
 */
package jp.melrovio.streaksplayer.ext.voxx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeoutException;

import jp.co.lanrevan.android.AdEvent;
import jp.co.lanrevan.android.AdEventListener;
import jp.co.lanrevan.android.AdsLoader;
import jp.co.lanrevan.android.AdsManager;
import jp.co.lanrevan.android.domain.model.AdError;
import jp.co.lanrevan.android.domain.model.AdErrorEvent;
import jp.co.lanrevan.android.domain.model.CompanionAd;
import jp.co.lanrevan.android.presentation.ContentProgressProvider;
import jp.co.lanrevan.android.presentation.VideoProgressUpdate;
import jp.melrovio.streaksplayer.imaad.AdPositionChecker;
import jp.melrovio.streaksplayer.model.STRAd;
import jp.melrovio.streaksplayer.player.ExecCsaiAdParams;
import jp.melrovio.streaksplayer.player.STRPalNonceParams;
import jp.melrovio.streaksplayer.player.VoxxAdPlayer;
import jp.melrovio.streaksplayer.player.VoxxDefaultPlayer;

/**
 * Voxx SDK を使った {@link VoxxDefaultPlayer.VoxxDefaultAdPlayer} の実装クラス.
 */
public class VoxxDefaultAdPlayerImpl implements VoxxDefaultPlayer.VoxxDefaultAdPlayer {

    /**
     * TAG
     */
    public static final String TAG = "VoxxDefaultAdPlayerImpl";

    /**
     * Set only in the constructor; tryStartAd refuses to start an ad while it is null.
     */
    @Nullable
    private Context context;

    /**
     * Set to null by release, so every use below checks it first.
     */
    @Nullable
    private VoxxAdsController adViewManager;

    /**
     * Created by the first successful startPlaying and cleared by release; while it is null, most
     * public methods return early or return a -1 or null default.
     */
    @Nullable
    private AdPositionChecker adPositionChecker;

    @NonNull
    private VoxxDefaultPlayer.VoxxPlayerAdapter playerAdapter;

    /**
     * Break announced by fetchAd but not yet loaded; loadWaitingAd turns it into currentAd and
     * then clears this field.
     */
    @Nullable
    private AdBreakState pendingAd;

    /**
     * Break whose URLs are being loaded; clearCurrentAd and an exhausted URL list set it back to
     * null.
     */
    @Nullable
    private AdBreakState currentAd;

    /**
     * Same object as currentAd when a break is promoted, but it is not cleared with currentAd, so
     * ad events and errors that arrive later can still carry that break's info.
     */
    @Nullable
    private AdBreakState activeAd;

    /**
     * Read by pollPosition to decide whether to schedule its next run.
     */
    private boolean pollingStopped = false;

    /**
     * 広告をスキップするようにマークするための変数
     * 値指定がある場合に、該当するIndexの広告をスキップするようにマークした状態になる
     */
    private int skipAdIndex = -1;

    /**
     * 広告の読み込みを完了させるまでの許容時間（ミリ秒）
     */
    private int adTimeoutMs = 8000;

    /**
     * シーク開始イベントが通知された時間
     */
    private long lastDiscontinuityMs = -1;

    /**
     * Player play state saved at the last seek, restored when the seek state is reset without an
     * ad.
     */
    private boolean playWhenReadyAtDiscontinuity = false;

    /**
     * 100ミリ秒ごとに再生位置を確認するポーリング処理
     */
    private Runnable pollingRunnable;
    /**
     * Bound to the main looper, so polling and the deferred checker notification run on the UI
     * thread.
     */
    private Handler handler;

    /**
     * Three states: null means no restriction, while false makes fetchAd hold back the skip-marked
     * break until setPlayWhenReady(true) or loadWaitingAd clears it.
     */
    @Nullable
    private Boolean resumeOnLoad;

    /**
     * Receives the checker's decisions; the shared fields these methods change are also read by
     * the poll loop and the controller listeners.
     */
    private final AdPositionChecker.AdsRequestCallback adsRequestCallback =
            new AdPositionChecker.AdsRequestCallback() {
                @Override
                public void cancelAd(float requestTime, int requestAdIndex) {
                    // Cancels only when the requested time matches the loaded break; the index
                    // argument is ignored.
                    if (currentAd != null && currentAd.getPosition() == requestTime) {
                        clearCurrentAd();
                        if (adViewManager != null) adViewManager.stopAd();
                        applyAdState(false, playerAdapter.getPlayWhenReady());
                    }
                }

                @Override
                public void noAdAtPositionDiscontinuity() {
                    // Acts only if a seek was recorded, because resetAdState returns early
                    // otherwise.
                    resetAdState();
                }

                @Override
                public void fetchAd(float requestTime, int requestAdIndex, List<String> adurls) {
                    // The break is always kept as pending, even when it is not loaded now, so a
                    // later loadWaitingAd can pick it up.
                    pendingAd = new AdBreakState(requestTime, requestAdIndex, adurls);
                    // The skip mark from startPlaying is used once; with resumeOnLoad false the
                    // break stays pending instead of loading right away.
                    if (skipAdIndex == requestAdIndex) {
                        skipAdIndex = -1;
                        if (resumeOnLoad != null && !resumeOnLoad) return;
                    } else if (!playerAdapter.getPlayWhenReady() && lastDiscontinuityMs == -1L) return;
                    // If no URL could be requested, the ad view is stopped and content is told to
                    // play.
                    if (!loadWaitingAd()) {
                        if (adViewManager != null) adViewManager.stopAd();
                        applyAdState(false, true);
                    }
                }

                @Override
                public void playAd(float requestTime, int requestAdIndex) {
                    // Playing an ad ends the seek window, so resetIfExpired will not restore the
                    // player afterwards.
                    lastDiscontinuityMs = -1L;
                    if (adViewManager != null) adViewManager.startAd();
                    if (currentAd != null) {
                        // Remembered so onAdsManagerLoaded can start the ad if the manager
                        // finishes loading after this call.
                        currentAd.setPlayRequested(true);
                        // The switch to ad mode happens only when the loaded break is the one at
                        // the requested time.
                        if (currentAd.getPosition() == requestTime) applyAdState(true, false);
                    }
                }
            };

    /**
     * Gives the controller the content position and duration in milliseconds, read from the player
     * adapter on each call.
     */
    private final ContentProgressProvider contentProgressProvider = new ContentProgressProvider() {
        @Override
        public VideoProgressUpdate getContentProgress() {
            long position = playerAdapter.getCurrentMs();
            long duration = playerAdapter.getDurationMs();
            return new VideoProgressUpdate(position, duration);
        }
    };

    private final AdEventListener adEventListener = new AdEventListener() {

        // Tracks whether the current creative has actually begun, so AD_PROGRESS is forwarded only
        // between start and completion.
        private boolean adStarted = false;

        @Override
        public void onAdEvent(AdEvent adEvent, AdsManager adsManager) {
            if (adEvent == null || adEvent.getType() == null) return;
            AdBreakState current = activeAd;
            // Mapped before the switch, using activeAd so the event still carries break info after
            // currentAd has been cleared.
            STRAd event = VoxxAdEventMapper.toStrAd(adEvent, current == null ? null : current.getAdEventInfo());
            switch (adEvent.getType()) {
                // 広告バッファリング開始時にローディング開始を通知
                case AD_BUFFERING:
                    // The second argument 2 marks ad media buffering, separate from the request
                    // loading that uses 1.
                    playerAdapter.onLoadingChanged(true, 2);
                    break;
                case CONTENT_RESUME_REQUESTED:
                    // The URL loop continues here: each time the controller hands back control,
                    // tryStartAd moves on to the next URL of the same break.
                    lastDiscontinuityMs = -1L;
                    adStarted = false;
                    // 次の広告の再生を開始する
                    if (!tryStartAd()) {
                        // 広告の再生を開始できなかったときは、プレイヤーを復帰させる
                        if (adViewManager != null) adViewManager.stopAd();
                        applyAdState(false, true);
                    }
                    break;
                case CONTENT_PAUSE_REQUESTED:
                    // Switches the adapter into ad mode with content paused.
                    applyAdState(true, false);
                    break;
                case STARTED:
                    adStarted = true;
                    AdBreakState adBreakState = activeAd;
                    // Marks the break as loaded, which stops checkAdTimeout from timing it out.
                    if (adBreakState != null) adBreakState.finishLoading();
                    playerAdapter.onLoadingChanged(false, 2);
                    break;
                case COMPLETED:
                    adStarted = false;
                    break;
                case FIRST_QUARTILE:
                case MIDPOINT:
                case THIRD_QUARTILE:
                    adStarted = true;
                    break;
                case AD_PROGRESS:
                    // Progress before STARTED or a quartile is dropped by returning before
                    // forwarding; otherwise the case falls through to default.
                    if (!adStarted) return;
                default:
                    break;
            }
            if (event == null) return;
            // Every event that maps to a non-null STRAd is forwarded, including those handled in
            // the switch above.
            playerAdapter.onAdEvent(event);
        }

        @Override
        public void onCompanionAdEvent(AdEvent adEvent, CompanionAd companionAd) {
            if (adEvent == null || adEvent.getType() == null) return;
            AdBreakState adBreakState = activeAd;
            STRAd event = VoxxAdEventMapper.toStrAd(adEvent, adBreakState == null ? null : adBreakState.getAdEventInfo());
            if (event == null) return;

            playerAdapter.onAdEvent(event);
        }
    };

    /**
     * Playback errors are reported with code 10, and buffering loading is switched off even when
     * the event is null.
     */
    private final AdErrorEvent.AdErrorListener adErrorListener = new AdErrorEvent.AdErrorListener() {
        @Override
        public void onAdError(AdErrorEvent adErrorEvent, AdsManager adsManager) {
            IOException exception;
            if (adErrorEvent != null) {
                AdError adError = adErrorEvent.getError();
                if (adError != null) {
                    exception = new IOException("広告取り扱い中にエラーが発生しました adError:" + adError, adError.getCause());
                } else {
                    exception = new IOException("広告取り扱い中にエラーが発生しました");
                }

                AdBreakState adBreakState = activeAd;
                // Uses activeAd so the error names the break that was playing, even after
                // currentAd has been cleared.
                playerAdapter.onAdError(10, adBreakState == null ? null : adBreakState.getAdInfo(), exception);
            }
            playerAdapter.onLoadingChanged(false, 2);
        }
    };

    private final AdsLoader.AdsLoadedListener adsLoadedListener = new AdsLoader.AdsLoadedListener() {
        @Override
        public void onAdsManagerLoaded(AdsLoader.AdsManagerLoadedEvent adsManagerLoadedEvent) {
            // Covers the case where playAd ran before the ads manager existed; startAd is repeated
            // once loading completes.
            if (currentAd != null && currentAd.isPlayRequested() && adViewManager != null) {
                adViewManager.startAd();
            }
        }

        @Override
        public void onVmapManagerLoaded(AdsLoader.VmapManagerLoadedEvent vmapManagerLoadedEvent) {
        }
    };

    /**
     * VAST fetch failures are reported with code 2; the break is dropped and content resumes
     * without trying its remaining URLs.
     */
    private final AdErrorEvent.AdErrorListener vastErrorListener = new AdErrorEvent.AdErrorListener() {
        @Override
        public void onAdError(AdErrorEvent adError, AdsManager adsManager) {
            if (adError == null) return;
            IOException exception = new IOException("VAST取得に失敗しました。message:" + adError.getError());

            playerAdapter.onAdError(
                    2,
                    currentAd == null ? null : currentAd.getAdInfo(),
                    exception);

            // 広告のロードに失敗とする。
            playerAdapter.onLoadingChanged(false, 1);

            // 広告の読み込みを停止するようにマークする
            clearCurrentAd();

            // 広告の再生を停止してプレイヤーを復帰させる
            applyAdState(false, true);
        }
    };

    /**
     * コンストラクタ
     *
     * @param context       Context
     * @param adContainer   広告描画先コンテナ
     * @param playerAdapter プレイヤー
     * @param companionAdLayout コンパニオン広告描画先コンテナ
     * @param size 広告コンテナのサイズ
     */
    public VoxxDefaultAdPlayerImpl(@NonNull Context context,
                                   @NonNull ViewGroup adContainer,
                                   @NonNull VoxxDefaultPlayer.VoxxPlayerAdapter playerAdapter,
                                   @Nullable ViewGroup companionAdLayout,
                                   Pair<Integer, Integer> size) {
        // The controller built below gets all listener fields, so they must exist before this
        // runs; field initializers guarantee that.
        this.context = context;
        this.playerAdapter = playerAdapter;

        this.adViewManager = new VoxxAdsController(context,
                adContainer,
                companionAdLayout,
                size,
                contentProgressProvider,
                adsLoadedListener,
                vastErrorListener,
                adEventListener,
                adErrorListener,
                new VoxxAdsController.LoadingListener() {
                    @Override
                    public void onLoadingFinished() {
                        // Tells the checker that the break at this position has loaded, so it can
                        // decide when to ask for playback.
                        if (adPositionChecker != null && currentAd != null) {
                            adPositionChecker.onAdLoadFinish(currentAd.getPosition());
                        }

                        // 広告の読み込み完了を通知
                        playerAdapter.onLoadingChanged(false, 1);
                    }
                });

        // 成員を初期化
        this.pollingRunnable = this::pollPosition;
        // The runnable is created once so removeCallbacks can match it and cancel pending runs.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 広告のURLを取得します.
     *
     * @param adBreak 対象となる広告
     * @return 広告のURL
     */
    @Nullable
    private String getAdSource(@Nullable AdBreakState adBreak) {
        // The cursor is moved before reading, so each call returns the next URL. A null URL is
        // skipped by moving once more; if that one is also null, null is returned, and tryStartAd
        // treats this as the end of the break.
        if (adBreak == null) return null;
        adBreak.moveToNextUrl();
        if (adBreak.isFinished()) return null;
        String adSource = adBreak.getCurrentUrl();
        if (adSource != null) return adSource;
        adBreak.moveToNextUrl();
        return adBreak.getCurrentUrl();
    }

    /**
     * 現在の広告のタイムアウトを確認します.
     */
    private void checkAdTimeout() {
        // Nothing is pending, so there is nothing to time out.
        if (currentAd == null) return;
        if (currentAd.isLoadTimedOut(adTimeoutMs)) {
            // 広告のロードに失敗とする。
            playerAdapter.onLoadingChanged(false, 1);
            playerAdapter.onLoadingChanged(false, 2);

            // 広告を停止する
            if (adViewManager != null) {
                adViewManager.stopAd();
            }

            // 読み込み失敗時のエラー通知
            VoxxAdPlayer.VoxxAdPlayerAdapter.AdInfo adInfo = currentAd.getAdInfo();

            // 広告の読み込みを停止するようにマークする
            clearCurrentAd();

            playerAdapter.onAdError(
                    1,
                    adInfo,
                    new TimeoutException("広告ロードにタイムアウトしました。規定:" + adTimeoutMs));

            // 広告の再生を停止してプレイヤーを復帰させる
            applyAdState(false, true);
        }
    }

    /**
     * 広告のロードをリクエストします.
     *
     * @param url 広告URL
     */
    private void requestAdLoad(@NonNull String url, @Nullable STRPalNonceParams nonceParams) {
        if (adViewManager == null) return;
        // Loading type 1 is switched off again by the controller's loading listener, a VAST error
        // or a timeout.
        playerAdapter.onLoadingChanged(true, 1);
        adViewManager.requestAds(url, nonceParams);
    }

    /**
     * 広告ロード時のステートを適用します.
     *
     * @param loadingAd     広告を再生させるかどうか
     * @param playWhenReady 広告再生後にPlayerの再生を開始させるかどうか
     */
    private void applyAdState(boolean loadingAd, boolean playWhenReady) {
        // Entering ad mode with no current break does nothing; leaving ad mode always reports
        // index -1.
        if (loadingAd) {
            if (currentAd != null) {
                playerAdapter.onChangeAd(true, false, currentAd.getAdIndex(), currentAd.getUrlIndex());
            }
        } else {
            playerAdapter.onChangeAd(false, playWhenReady, -1, -1);
        }
    }

    /**
     * 待機中の広告の再生開始を試みます.
     *
     * @return 広告の再生を開始できるかどうか
     */
    private boolean tryStartAd() {
        // Returns false without changing state when setup has not run, the context is gone or no
        // break is loaded.
        if (currentAd == null || adPositionChecker == null || this.context == null) return false;
        String adSource = getAdSource(currentAd);
        if (adSource == null) {
            // With no URL left, the checker is told the break is done and currentAd is dropped,
            // while activeAd keeps it.
            adPositionChecker.onAdFinish(currentAd.getPosition());
            currentAd = null;
            return false;
        }
        long totalDurationMs = playerAdapter.getDurationMs();
        // A break position of -1 is checked as if it sat at the content end. The cast applies
        // before multiplying, so a position of 12.5 becomes 12, which gives 12000 ms.
        long contentPosition = currentAd.getPosition() == -1
                ? totalDurationMs
                : (long) currentAd.getPosition() * 1000;

        ExecCsaiAdParams execCsaiAdParams = playerAdapter.isExecLoadCsai(contentPosition);
        // スキップ指示されたポジションは再生しない
        if (execCsaiAdParams != null && !execCsaiAdParams.isExecCsaiAd()) {
            // Because getAdSource advances the cursor first, this recursive call tries the next
            // URL of the same break.
            return tryStartAd();
        }

        STRPalNonceParams adNonceParams = execCsaiAdParams != null ? execCsaiAdParams.getNonceParams() : null;
        requestAdLoad(adSource, adNonceParams);
        // 広告の読み込みを開始させたことを通知
        currentAd.onLoadRequested();
        // Posted rather than called directly, so the checker is not called back from inside its
        // own fetchAd callback. currentAd is read again when the post runs.
        handler.post(() -> {
            if (adPositionChecker != null && currentAd != null) {
                adPositionChecker.requestAdCalled(currentAd.getAdIndex());
            }
        });
        return true;
    }

    /**
     * 広告のロード状態をクリアします.
     */
    private void clearCurrentAd() {
        // Ends the break in the checker and marks it loaded so a timeout cannot fire for it later.
        if (currentAd == null || adPositionChecker == null) return;
        adPositionChecker.onAdFinish(currentAd.getPosition());
        currentAd.finishLoading();
        currentAd = null;
    }

    /**
     * 広告の検索をポーリングする
     */
    private void startPolling() {
        pollingStopped = false;
        // Removing first keeps a single pending poll when start is called again.
        handler.removeCallbacks(pollingRunnable);
        handler.postDelayed(pollingRunnable, 100);
    }

    /**
     * 広告の検索のポーリングを停止する
     */
    private void stopPolling() {
        // pollPosition()内でフラグを確認し、ポーリングを停止する。
        pollingStopped = true;
        // Posts one more run; that run sees the flag and does not schedule itself again.
        handler.postDelayed(pollingRunnable, 100);
    }

    /**
     * シーク時の広告状態をリセット
     */
    private void resetAdState() {
        // Does nothing unless a seek was recorded; this is the immediate counterpart of
        // resetIfExpired.
        if (lastDiscontinuityMs == -1) return;
        lastDiscontinuityMs = -1;
        applyAdState(false, playWhenReadyAtDiscontinuity);
        if (adViewManager != null) adViewManager.stopAd();
    }

    /**
     * シーク時の広告状態を確認してリセット
     */
    private void resetIfExpired() {
        if (lastDiscontinuityMs == -1) return;
        // System.nanoTime divided down to milliseconds gives a monotonic clock that matches
        // onPositionDiscontinuity.
        long ms = System.nanoTime() / 1000 / 1000;
        // If no ad starts within 4000 ms after a seek, ad mode is left and the saved play state is
        // restored.
        if (ms - lastDiscontinuityMs < 4000) return;
        lastDiscontinuityMs = -1;
        applyAdState(false, playWhenReadyAtDiscontinuity);
        if (adViewManager != null) adViewManager.stopAd();
    }

    /**
     * 広告の検索をポーリングする
     */
    private void pollPosition() {
        // 定期的にAdPositionCheckerに経過時間を通知する
        if (adPositionChecker != null) {
            long currentMs = playerAdapter.getCurrentMs();
            long durationMs = playerAdapter.getDurationMs();
            if (0 < durationMs) {
                // Both values are whole seconds from integer division: 2500 ms becomes 2, and
                // non-positive positions are passed unchanged. A duration that is not yet positive
                // skips the tick.
                adPositionChecker.task(currentMs > 0 ? currentMs / 1000 : currentMs, durationMs / 1000);
            }
        }

        // シーク時の広告状態を確認してリセット
        this.resetIfExpired();

        // 広告のタイムアウトを確認・処理
        this.checkAdTimeout();

        // ポーリングを継続
        handler.removeCallbacks(this.pollingRunnable);
        // Runs every 100 ms until stopPolling sets the flag.
        if (!this.pollingStopped) {
            handler.postDelayed(this.pollingRunnable, 100);
        }
    }

    /**
     * 広告の再生状態を取得します.
     *
     * @return 広告の開始位置(ミリ秒)、各広告の状態
     */
    @Override
    public Pair<long[], boolean[]> getAdPlayingStatus() {
        // Returns null until startPlaying has built the checker.
        if (adPositionChecker == null) return null;
        Pair<float[], boolean[]> dates = adPositionChecker.getAdPlayingStatus();
        if (dates == null || dates.first == null || dates.first.length == 0) return null;
        long[] positions = new long[dates.first.length];
        for (int i = 0; i < positions.length; i++) {
            if (dates.first[i] == -1) {
                positions[i] = playerAdapter.getDurationMs();
            } else {
                // Seconds become milliseconds after truncation, so 30.7 becomes 30000; -1 becomes
                // the content duration.
                positions[i] = (long) dates.first[i] * 1000;
            }
        }
        return Pair.create(positions, dates.second);
    }

    /**
     * 現在の広告進行状況を取得します.
     *
     * @return 広告の進行状況
     */
    @Override
    public Pair<Double, Double> getAdProgress() {
        // Returns null after release.
        if (adViewManager != null) {
            return adViewManager.getAdProgress();
        }
        return null;
    }

    /**
     * ポストロールが終了済みかどうかを返します
     *
     * @return ポストロールの状態。AdPositionChecker未設定時は -1
     */
    @Override
    public int isPostRollFinished() {
        // Returns -1 before setup and after release.
        if (adPositionChecker == null) return -1;
        return adPositionChecker.isPostRollFinished();
    }

    /**
     * 待機中の広告の読み込みをリクエストします.
     */
    @Override
    public boolean loadWaitingAd() {
        // Clearing this lifts the resumeOnLoad hold that fetchAd applies to the skip-marked break.
        resumeOnLoad = null;

        if (pendingAd == null) return false;
        // A new AdBreakState is built from the pending data instead of reusing the pending object.
        currentAd = new AdBreakState(pendingAd.getPosition(), pendingAd.getAdIndex(), pendingAd.getAdUrls());
        activeAd = currentAd;
        pendingAd = null;
        return tryStartAd();
    }

    /**
     * ポストロールを実行します.
     */
    @Override
    public void onContentComplete() {
        // Does nothing before setup; the checker decides whether a postroll break exists.
        if (adPositionChecker != null) adPositionChecker.execPostRoll();
    }

    /**
     * シークイベントを検知し広告リクエストの種別を決めるために利用します.
     */
    @Override
    public void onPositionDiscontinuity() {
        // Seeks are ignored before setup, so lastDiscontinuityMs stays -1.
        if (adPositionChecker == null) return;

        lastDiscontinuityMs = System.nanoTime() / 1000 / 1000;
        playWhenReadyAtDiscontinuity = playerAdapter.getPlayWhenReady();
    }

    /**
     * 動画のクリックを広告に通知します.
     */
    @Override
    public void onTapVideoClicks() {
        if (adViewManager == null) return;
        adViewManager.onVideoClicked();
    }

    /**
     * {@link VoxxDefaultPlayer} を終了するときに呼び出すメソッドです.
     */
    @Override
    public void release() {
        // 広告の停止
        if (adViewManager != null) adViewManager.release();
        // Later calls that depend on the controller check it for null.
        adViewManager = null;

        // Polling stops before the checker is cleared; the final poll run then finds no checker.
        stopPolling();
        if (adPositionChecker != null) {
            // The callback is removed before release so the checker cannot call back into this
            // object while it shuts down.
            adPositionChecker.setCallback(null);
            adPositionChecker.release();
            adPositionChecker = null;
        }
    }

    /**
     * プレイヤーのロード完了などの再生可能状態に変化した時に呼び出して下さい.
     *
     * @param playWhenReady 再生可能状態かどうか
     */
    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // While an ad is active, the play state controls the ad; otherwise it only clears a
        // resumeOnLoad hold when playback starts.
        if (adViewManager != null && adViewManager.isAdActive()) {
            // 広告の一時停止/再開を処理
            if (playWhenReady) {
                adViewManager.resumeAd();
            } else {
                adViewManager.pauseAd();
            }
        } else if (resumeOnLoad != null && !resumeOnLoad && playWhenReady) {
            resumeOnLoad = null;
        }
    }

    /**
     * 再生開始時に各種情報をセットします.
     */
    @Override
    public void startPlaying(long currentPosition, SortedMap<Float, List<String>> adUrls, boolean isPlayingNonadAd, boolean replaceUnsupportedAd, int adReuseMode, int adTimeoutMs, int prefetchRangeMs, boolean resumeOnLoad, int playIndex, boolean autoPlay, List<String> nonceParams) {
        // 初回のみ
        if (adPositionChecker != null || adUrls == null || adUrls.isEmpty()) {
            // Repeated calls, a null map or an empty map only report that content should start.
            playerAdapter.onSetUpFinished(true);
            return;
        }
        this.resumeOnLoad = resumeOnLoad;

        if (adTimeoutMs <= 0) {
            // A non-positive timeout falls back to 8000 ms.
            adTimeoutMs = 8000;
        }
        this.adTimeoutMs = adTimeoutMs;

        // 現在のポジション(ms)を現在の広告番号とポジション(ms)に変換
        long currentMs = currentPosition;

        int falseAdIndex = -1;
        int resumeAdIndex;
        float currentPositionMs;
        float nextPositionMs = -1;

        // Keys are in seconds, since each is multiplied by 1000 before being compared with
        // milliseconds.
        List<Float> keys = new ArrayList<>(adUrls.keySet());
        // Scans from the last key to find the last non-negative break at or before the start. With
        // keys 0, 30, 60 and a start of 45000 ms, 60000 is skipped and index 1 is found.
        for (int i = keys.size() - 1; 0 <= i; i--) {
            float adPositionMs = keys.get(i);
            if (adPositionMs < 0 || currentMs < adPositionMs * 1000) continue;
            falseAdIndex = i;
            break;
        }

        // 再生ステート初期状態
        boolean isContentStart = true;

        if (0 <= falseAdIndex) {
            // 再生位置直前の広告ポジションに応じて、再開時の広告番号を決める
            if (keys.get(falseAdIndex) == 0) {
                resumeAdIndex = isPlayingNonadAd ? falseAdIndex + 1 : falseAdIndex;
            } else if (keys.get(0) == 0 && !isPlayingNonadAd) {
                resumeAdIndex = 0;
            } else if (replaceUnsupportedAd) {
                resumeAdIndex = falseAdIndex;
            } else {
                resumeAdIndex = falseAdIndex + 1;
            }

            // Without replacement the index moves on to the following break; in the example it
            // goes from 1 to 2.
            if (!replaceUnsupportedAd) falseAdIndex++;

            if (0 < falseAdIndex) {
                // Past the last key with reuse mode 0 there is no reuse position. Otherwise the
                // midpoint is used: with previous 30 and next 60 the result is 45. With no usable
                // next key, previous plus 1 is used, so 60 becomes 61.
                if (falseAdIndex == keys.size() && adReuseMode == 0) {
                    nextPositionMs = -1;
                } else {
                    // 直前の広告ポジションと次の広告ポジションの中間、次がなければ直前の1秒後
                    float previousPosition = keys.get(falseAdIndex - 1);
                    if (falseAdIndex != keys.size() && keys.get(falseAdIndex) != -1) {
                        nextPositionMs = (previousPosition + keys.get(falseAdIndex)) / 2;
                    } else {
                        nextPositionMs = previousPosition + 1;
                    }
                }

                if (nextPositionMs != -1) {
                    // 現在位置(秒)の5秒手前、ただし0未満にはしない
                    currentPositionMs = currentMs / 1000 - 5.0f;
                    if (currentPositionMs < 0) currentPositionMs = 0;
                } else {
                    currentPositionMs = -1;
                }
            } else {
                currentPositionMs = -1;
            }
        } else {
            resumeAdIndex = falseAdIndex;
            currentPositionMs = -1;
        }

        // 広告のプリロード状態(ミリ秒)のデフォルト値
        if (prefetchRangeMs <= 0) prefetchRangeMs = 4000;

        int adTimeOutMs = this.adTimeoutMs;

        // リードタイムが広告ロードのタイムアウト規定値以上の場合は、そのリードタイムの4秒後をタイムアウトまでの規定値とする
        if (adTimeOutMs <= prefetchRangeMs) adTimeOutMs = prefetchRangeMs + 4000;
        this.adTimeoutMs = adTimeOutMs;

        // 情報をクラスにセット
        adPositionChecker = new AdPositionChecker(adUrls);
        adPositionChecker.setCallback(adsRequestCallback);

        // 広告のリードタイムとタイムアウトを設定する
        adPositionChecker.setPrefetchMs(prefetchRangeMs, adTimeOutMs);

        // 広告の再利用モードを設定する
        adPositionChecker.setReuseMode(adReuseMode, nextPositionMs, currentPositionMs, replaceUnsupportedAd);

        // The start counts as mid-content only when the resume break exists, is not the last key
        // and is already at or before the start position. In the example index 0 passes, so
        // content does not start fresh.
        if (0 <= resumeAdIndex && keys.size() - 1 > resumeAdIndex && !(currentMs < keys.get(resumeAdIndex) * 1000)) {
            isContentStart = false;
        }

        // fetchAd uses this mark to treat the resume break specially once.
        if (!isContentStart) this.skipAdIndex = resumeAdIndex;

        // Receives the caller's timeout after defaulting, not the prefetch-adjusted value stored
        // in the field.
        adViewManager.setUp(playIndex, autoPlay, nonceParams, adTimeoutMs);
        // セットアップ完了を通知
        playerAdapter.onSetUpFinished(isContentStart);

        // 広告探索のポーリングを開始
        startPolling();
    }

    /**
     * Preroll-only setup: the URLs go under key 0 with a start of 0, reuse mode 2 and a 4000 ms
     * prefetch. A null list gives an empty map, so setup only reports a content start.
     */
    @Override
    public void startPlaying(List<String> preRollAdUrls, int adTimeoutMs, boolean resumeOnLoad, int playIndex, boolean autoPlay, List<String> nonceParams) {
        SortedMap<Float, List<String>> urlsMap = new TreeMap<Float, List<String>>();
        if (preRollAdUrls != null) urlsMap.put(0f, preRollAdUrls);
        startPlaying(0L, urlsMap, false, false, 2, adTimeoutMs, 4000, resumeOnLoad, playIndex, autoPlay, nonceParams);
    }
}
