/*
 * Runs a media player inside a lifecycle-aware Android service so that playback can go on after
 * the app's process leaves the foreground. Clients start or bind with an Intent built by
 * newInstance, which carries the settings and an optional notification PendingIntent. They then
 * call setup, which builds the playback controller, the progress helper and the notification
 * manager. A process-wide lifecycle observer flips isFG on start and stop, and when background
 * playing is enabled it switches the player between foreground mode (surface attached, user
 * bitrate) and background mode (surface cleared, reduced bitrate or no track). The same observer
 * shows or hides the notification, whose callback starts or stops foreground status, and
 * serviceSettings is the shared state that all these paths read.
 */
package jp.melrovio.streaksplayer.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Nonnull;

import jp.melrovio.streaksplayer.monitor.MonitorLoader;
import jp.melrovio.streaksplayer.player.STRControlDispatcher;
import jp.melrovio.streaksplayer.player.STRPlayBackController;
import jp.melrovio.streaksplayer.player.STRPlayerListener;
import jp.melrovio.streaksplayer.subtitle.ProgressHelper;
import jp.melrovio.streaksplayer.util.DownloadImageTask;

public class PlayerService extends LifecycleService {

    public static final String TAG = PlayerService.class.getSimpleName();

    /**
     * Extra keys that newInstance uses to pack the Intent and handleIntent uses to unpack it.
     */
    private static final String ARG_SETTINGS = "notification_settings";
    private static final String ARG_NOTIFICATION_INTENT = "notification_intent";
    PendingIntent notificationIntent;
    PlayerServiceSettings serviceSettings;
    STRPlayBackController playbackController;
    /**
     * Last state reported to playerListener; getPlayStatus compares it against Player.STATE_READY
     * and STATE_BUFFERING.
     */
    int playerStatus;
    /**
     * Set from the process lifecycle by createNotificationManager and the lifecycle observer;
     * isBackGround returns its negation.
     */
    boolean isFG = false;
    /**
     * Kept here so that listeners registered before setup are replayed onto the controller once
     * setup creates it; the copy-on-write list lets those loops run while other calls add or
     * remove entries.
     */
    private CopyOnWriteArrayList<STRPlayerListener> playerListeners = new CopyOnWriteArrayList<>();
    /**
     * Fanned out by progressHelperListener; add does not de-duplicate, so a listener added twice
     * receives each progress twice.
     */
    private CopyOnWriteArrayList<ProgressHelper.ProgressHelperListener> progressHelperListeners =
            new CopyOnWriteArrayList<>();
    ProgressHelper progressHelper;
    BackgroundPlayNotificationManager notificationManager;

    /**
     * Limits getPlayStatus to the three constants below.
     */
    @IntDef(value = {
            NOT_PLAYING,
            FG_PLAYING,
            BG_PLAYING
    })
    @interface PLAY_STATUS {
    }

    /** Not playing. */
    public static final int NOT_PLAYING = -1;

    /** Currently Bound Activity playing. */
    public static final int FG_PLAYING = 1;

    /** Currently Background playing. */
    public static final int BG_PLAYING = 2;

    /**
     * Stays null until setup; releasePlayer replaces it with the default ControlDispatcher.
     */
    private STRControlDispatcher controlDispatcher;

    @Nullable
    public static Intent newInstance(@Nullable Context context, @Nonnull PlayerServiceSettings settings,
                                     @Nullable PendingIntent notificationIntent) {
        // Settings are checked before context, so null settings throw even when a null context
        // would otherwise return null.
        Objects.requireNonNull(settings);
        if (context == null) {
            return null;
        }
        Intent i = new Intent(context, PlayerService.class);
        // Stored as a Serializable extra and read back with getSerializableExtra in handleIntent.
        i.putExtra(ARG_SETTINGS, settings);
        if (notificationIntent != null) {
            i.putExtra(ARG_NOTIFICATION_INTENT, notificationIntent);
        }
        return i;
    }

    /**
     * Walks the services reported by ActivityManager and matches each one's class name against
     * this class's name; a null activity or manager returns false.
     */
    public static boolean isServiceRunning(@Nullable Activity activity) {
        Class<?> serviceClazz = PlayerService.class;
        String serviceClazzName = serviceClazz.getName();
        if (activity == null) {
            return false;
        }
        ActivityManager manager =
                (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks the system not to cap how many services it returns.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service != null && service.service != null && serviceClazzName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public PlayerService() {
    }

    /**
     * With no settings, hides and drops any existing manager. Otherwise it creates the manager
     * once, reuses it on later calls, and reapplies every option from the settings, so it must run
     * again after settings change. It also needs controlDispatcher and playbackController to be
     * set first, because both are handed over here.
     */
    private void createNotificationManager() {
        if (serviceSettings == null) {

            if (notificationManager != null) {
                notificationManager.changeShowNotification(false);
            }
            notificationManager = null;
            return;
        }
        if (notificationManager == null) {
            notificationManager = new BackgroundPlayNotificationManager(
                    getApplicationContext(),
                    serviceSettings.getChannelId(),
                    serviceSettings.getChannelName(),
                    serviceSettings.getChannelDescription(),
                    serviceSettings.getNotificationId(),
                    serviceSettings.getSmallIconRes(),
                    descriptionAdapter,
                    notificationCallback
            );
        }
        notificationManager.setSeekable(serviceSettings.isSeekable());
        notificationManager.setHasNext(serviceSettings.hasNext());
        notificationManager.setHasPrevious(serviceSettings.hasPrevious());
        notificationManager.setStoppable(serviceSettings.isStoppable());
        notificationManager.setSeekable(serviceSettings.isSeekable());

        // One increment is used for both fast forward and rewind.
        notificationManager.setFastForwardMs(serviceSettings.getIncrementMs());
        notificationManager.setRewindMs(serviceSettings.getIncrementMs());
        notificationManager.setColor(serviceSettings.getColor());
        notificationManager.setUseChronometer(serviceSettings.isUseChronometer());
        notificationManager.setControlDispatcher(controlDispatcher);

        if (serviceSettings.isEnableBackgroundPlaying()) {
            // Reads the process state directly because no lifecycle event may have arrived since
            // the manager was built; for example, updateServiceSettings called while the app is
            // stopped shows the notification at once.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                isFG = true;
                notificationManager.changeShowNotification(false);
            } else {
                isFG = false;
                notificationManager.changeShowNotification(true);
            }
        } else {
            // When background playing is disabled the notification stays hidden and isFG is left
            // unchanged.
            notificationManager.changeShowNotification(false);
        }

        notificationManager.setPlaybackController(playbackController);
    }

    /**
     * Supplies notification content from the current serviceSettings on each call, so changes from
     * updateServiceSettings appear on the next rebuild. Without settings, the title falls back to
     * "" while the text and subtext fall back to null.
     */
    private BackgroundPlayNotificationManager.NotificationDescriptionAdapter descriptionAdapter = new BackgroundPlayNotificationManager.NotificationDescriptionAdapter() {
        @Nullable
        @Override
        public PendingIntent getContentIntent() {

            return notificationIntent;
        }

        @Nullable
        @Override
        public String getContentText() {
            if (serviceSettings != null) {
                return serviceSettings.getContentText();
            }
            return null;
        }

        @Nullable
        @Override
        public String getContentTitle() {
            if (serviceSettings != null) {
                return serviceSettings.getContentTitle();
            }
            return "";
        }

        @Nullable
        @Override
        public Bitmap getLargeIcon(BackgroundPlayNotificationManager.BitmapCallback callback) {
            // The cached icon is served until clearResource nulls it, which happens in
            // updateServiceSettings and releasePlayer.
            if (notificationLargeIcon != null) {
                return notificationLargeIcon;
            }
            if (serviceSettings != null && serviceSettings.getLargeIconUriStr() != null) {
                final String uri = serviceSettings.getLargeIconUriStr();
                // While a download for the same URI is in flight, null is returned instead of
                // starting a second download.
                if (uri.equals(loadingIconUri)) {
                    return null;
                }
                loadingIconUri = uri;
                // The single-thread iconExecutor runs downloads one at a time; a successful bitmap
                // is cached and handed to the notification through the callback.
                new DownloadImageTask(iconExecutor)
                        .execute(uri, new DownloadImageTask.Callback() {
                            @Override
                            public void onComplete(Bitmap result) {
                                // The in-flight marker is cleared only if it still names this URI,
                                // so a newer request for another URI keeps its own marker.
                                if (uri.equals(loadingIconUri)) {
                                    loadingIconUri = null;
                                }
                                if (result != null) {
                                    notificationLargeIcon = result;
                                    callback.onGetBitmap(result);
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                if (uri.equals(loadingIconUri)) {
                                    loadingIconUri = null;
                                }
                            }
                        });
            }
            // Without a cached icon the first call returns null, and the notification receives the
            // bitmap later.
            return null;
        }

        @Override
        public String getSubText() {
            if (serviceSettings != null) {
                return serviceSettings.getSubText();
            }
            return null;
        }
    };
    Bitmap notificationLargeIcon;
    /**
     * Volatile so that a write made on another thread is seen by the next read.
     */
    private volatile String loadingIconUri;
    private final ExecutorService iconExecutor = Executors.newSingleThreadExecutor();

    /**
     * For separated media, this allows no selected track and caps the bitrate at 1. Otherwise it
     * applies the background bitrate, where -1 means leave the current cap alone. In both cases
     * the surface is cleared last.
     */
    final void setBackgroundMode() {
        if (playbackController == null) {
            return;
        }
        boolean isSeparatedMedia = false;
        int bitrate = -1;
        if (serviceSettings != null) {
            isSeparatedMedia = serviceSettings.isSeparatedMedia();
            bitrate = serviceSettings.getBgBitrateIfNotSeparatedMedia();
        }
        if (isSeparatedMedia) {
            playbackController.setAllowNoTrack(true);
            playbackController.setMaxBitrate(1);
        } else {
            playbackController.setAllowNoTrack(false);
            if (bitrate != -1) {
                playbackController.setMaxBitrate(bitrate);
            }
        }
        playbackController.surfaceViewClear();
    }

    /**
     * An unchanged value returns early. A new value is always stored but applied to the controller
     * only when it is positive; for example, storing -1 makes setForegroundMode later lift the cap
     * to Integer.MAX_VALUE.
     */
    private void setBitrate(int bitrate) {
        if (serviceSettings == null
                || playbackController == null
                || serviceSettings.getBitrate() == bitrate) {
            return;
        }
        serviceSettings.setBitrate(bitrate);
        if (bitrate > 0) {
            playbackController.setMaxBitrate(bitrate);
        }
    }

    /**
     * Reattaches the surface and restores the user bitrate; -1 means no limit, so the cap goes to
     * Integer.MAX_VALUE, undoing any cap set by setBackgroundMode.
     */
    final void setForegroundMode() {
        if (playbackController == null) {
            return;
        }
        int setBitrate = -1;
        if (serviceSettings != null) {
            setBitrate = serviceSettings.getBitrate();
        }
        playbackController.setAllowNoTrack(false);
        playbackController.setSurfaceView();
        if (setBitrate != -1) {
            playbackController.setMaxBitrate(setBitrate);
        } else {
            playbackController.setMaxBitrate(Integer.MAX_VALUE);
        }
    }

    private void setMaxVideoSize(int width, int height) {
        if (serviceSettings == null
                || playbackController == null) {
            return;
        }
        int[] videoSize = serviceSettings.getMaxVideoSize();
        // Non-positive sizes are ignored, as is a size equal to the stored pair; for example, a
        // stored {1280, 720} with a request of 1280x720 returns here.
        if (width <= 0 || height <= 0 ||
                (videoSize != null && videoSize.length == 2 && videoSize[0] == width && videoSize[1] == height)) {
            // update not required
            return;
        }
        serviceSettings.setMaxVideoSize(new int[]{width, height});
        playbackController.setMaxVideoSize(width, height);
    }

    /**
     * The settings are replaced by whatever the extra holds, so an intent without the extra leaves
     * serviceSettings null. The notification intent is kept unless a new one is supplied.
     */
    private void handleIntent(@Nullable Intent i) {
        if (i == null) {
            return;
        }
        this.serviceSettings = (PlayerServiceSettings) i.getSerializableExtra(ARG_SETTINGS);
        if (i.hasExtra(ARG_NOTIFICATION_INTENT)) {
            this.notificationIntent =
                    (PendingIntent) i.getParcelableExtra(ARG_NOTIFICATION_INTENT);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Observes the whole process rather than one activity, so ON_START and ON_STOP track the
        // app as a whole becoming visible or hidden.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mAppLifecycleObserver);

    }

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        // Binding also reads settings; each bind returns a fresh binder, but every binder points
        // at this same service.
        handleIntent(intent);
        return new PlayerServiceBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The observer is removed first so that no lifecycle event reaches the controller during
        // or after its release.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(mAppLifecycleObserver);
        releasePlayer();
        // After shutdown the executor accepts no new tasks, so a download requested later is
        // rejected with RejectedExecutionException.
        iconExecutor.shutdown();
        serviceSettings = null;
        super.onDestroy();
    }

    public void addPlayerListener(STRPlayerListener listener) {
        if (listener == null) {
            return;
        }
        // addIfAbsent keeps the list free of duplicates; the listener is attached now if a
        // controller exists, otherwise setup attaches it.
        playerListeners.addIfAbsent(listener);

        if (playbackController == null) {
            // do nothing
        } else {
            // puts listener.
            playbackController.addPlayerListener(listener);
        }
    }

    public void removePlayerListener(STRPlayerListener listener) {
        if (listener == null) {
            return;
        }
        playerListeners.remove(listener);

        if (playbackController == null) {
            // do nothing
        } else {
            // remove listener.
            playbackController.removePlayerListener(listener);
        }
    }

    /**
     * These listeners never attach to ProgressHelper directly; progressHelperListener relays to
     * them, so they outlive setup and release cycles.
     */
    public void addProgressListener(ProgressHelper.ProgressHelperListener listener) {
        if (listener == null) {
            return;
        }
        progressHelperListeners.add(listener);
    }

    public void removeProgressListener(ProgressHelper.ProgressHelperListener listener) {
        if (listener == null) {
            return;
        }
        progressHelperListeners.remove(listener);
    }

    /**
     * A second call returns the existing controller and ignores the new arguments. The progress
     * helper needs the controller, so it is built afterwards. controlDispatcher is assigned before
     * createNotificationManager, which passes it on, and updateSettings runs last to apply
     * bitrate, speed and video size.
     */
    public STRPlayBackController setup(STRControlDispatcher controlDispatcher, MonitorLoader.MonitorInfoAdapter monitorInfoAdapter) {
        if (playbackController != null) {
            return playbackController;
        }

        playbackController = new STRPlayBackController.Builder(getApplicationContext()).setUseMonitor(true, monitorInfoAdapter).build();

        progressHelper = new ProgressHelper.Builder(playbackController)
                .build();
        progressHelper.addListener(progressHelperListener);

        playbackController.addPlayerListener(playerListener);
        for (STRPlayerListener listener : playerListeners) {
            playbackController.addPlayerListener(listener);
        }
        // A null dispatcher falls back to ControlDispatcher, which handles only play, pause and
        // seek.
        this.controlDispatcher = controlDispatcher == null ? new ControlDispatcher() :
                controlDispatcher;

        createNotificationManager();

        updateSettings();

        return playbackController;
    }

    /**
     * Hides the notification, releases the controller and stops progress updates. playerListeners
     * and progressHelperListeners are kept, so a later setup reattaches them.
     */
    public void releasePlayer() {
        if (notificationManager != null) {
            notificationManager.changeShowNotification(false);
            notificationManager = null;
        }
        if (playbackController != null) {
            playbackController.release();
            playbackController = null;
        }

        if (progressHelper != null) {
            progressHelper.removeListener(progressHelperListener);
            progressHelper.shutdown();
        }
        controlDispatcher = new ControlDispatcher();
        clearResource();
    }

    private void clearResource() {
        notificationLargeIcon = null;
    }

    /**
     * A bitrate of -1 leaves the cap alone, speed is always applied, and video size is applied
     * only when it holds two positive values.
     */
    private void updateSettings() {
        if (serviceSettings == null || playbackController == null) {
            return;
        }
        int bitrate = serviceSettings.getBitrate();
        if (serviceSettings.getBitrate() != -1) {
            playbackController.setMaxBitrate(serviceSettings.getBitrate());
        }
        float speed = serviceSettings.getSpeed();
        playbackController.setRate(serviceSettings.getSpeed());

        int[] videoSize = serviceSettings.getMaxVideoSize();
        if (videoSize != null && videoSize.length == 2 && videoSize[0] > 0 && videoSize[1] > 0) {
            playbackController.setMaxVideoSize(videoSize[0], videoSize[1]);
        }
    }

    public void updateServiceSettings(PlayerServiceSettings settings) {
        // Settings are assigned first so that createNotificationManager reads the new values;
        // passing null hides and drops the notification manager.
        this.serviceSettings = settings;
        createNotificationManager();
        // Drops the cached icon so the new settings' large icon URI is fetched.
        clearResource();
        updateSettings();
    }


    public void updateBitrate(int bitrate) {
        setBitrate(bitrate);
    }

    /**
     * Requires non-null serviceSettings, or the first line throws NullPointerException; the same
     * holds for the two button updaters below.
     */
    public void updateSpeed(float speed) {
        serviceSettings.setSpeed(speed);
        if (notificationManager != null) {
            notificationManager.setSpeed(speed);
        }
        if (playbackController != null) {
            playbackController.setRate(speed);
        }
    }

    public void updatePreviousButton(boolean hasPrevious) {
        serviceSettings.setHasPrevious(hasPrevious);
        if (notificationManager != null) {
            notificationManager.setHasPrevious(hasPrevious);
        }
    }

    public void updateNextButton(boolean hasNext) {
        serviceSettings.setHasNext(hasNext);
        if (notificationManager != null) {
            notificationManager.setHasNext(hasNext);
        }
    }

    public void updateMaxVideoSize(int width, int height) {
        setMaxVideoSize(width, height);
    }

    /**
     * Only the state is checked, so a paused but ready player still counts as playing; for
     * example, a controller in STATE_READY with isFG false gives BG_PLAYING.
     */
    public @PLAY_STATUS
    int getPlayStatus() {
        int playing = NOT_PLAYING;
        if (playbackController == null) {
            return playing;
        }
        if (playerStatus == Player.STATE_READY || playerStatus == Player.STATE_BUFFERING) {
            playing = isFG ? FG_PLAYING : BG_PLAYING;
        }
        return playing;
    }

    private BackgroundPlayNotificationManager.NotificationCallback notificationCallback =
            new BackgroundPlayNotificationManager.NotificationCallback() {
                @Override
                public void onNotificationCancelled(int notificationId) {
                    // Passing true also removes the notification.
                    PlayerService.this.stopForeground(true);
                }

                @Override
                public void onNotificationStarted(int notificationId, Notification notification) {
                    // Promotes the service to the foreground using the manager's notification.
                    PlayerService.this.startForeground(notificationId, notification);
                }

                @Override
                public void onNotificationPosted(int notificationId, Notification notification,
                                                 boolean ongoing) {
                    // Do nothing
                }
            };

    /**
     * The reflective OnLifecycleEvent methods receive the process owner as their parameter.
     */
    private LifecycleObserver mAppLifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private void onStart(LifecycleOwner owner) {
            // isFG is set regardless of whether background playing is enabled.
            isFG = true;
            if (serviceSettings != null && serviceSettings.isEnableBackgroundPlaying()) {
                if (notificationManager != null) {
                    notificationManager.changeShowNotification(false);
                }
                setForegroundMode();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private void onStop(LifecycleOwner owner) {
            isFG = false;
            if (serviceSettings == null) {
                return;
            }
            if (serviceSettings.isEnableBackgroundPlaying()) {
                if (notificationManager != null) {
                    notificationManager.changeShowNotification(true);
                }

                setBackgroundMode();
            } else {
                // Without background playing, the app leaving the foreground pauses playback.
                if (playbackController != null) {
                    playbackController.pause();
                }
            }
        }
    };

    public boolean isBackGround() {
        return !isFG;
    }

    public STRPlayBackController getPlaybackController() {
        return playbackController;
    }

    private final STRPlayerListener playerListener = new STRPlayerListener() {
        // progressHelper is started only on the first READY after creation or after IDLE; for
        // example, READY, BUFFERING, READY starts it once, while READY, IDLE, READY starts it
        // twice.
        private boolean firstPlay = false;

        @Override
        public void onPlaybackStateChanged(int state) {
            playerStatus = state;
            if (state == Player.STATE_READY) {
                if (!firstPlay) {
                    firstPlay = true;
                    if (progressHelper != null) {
                        progressHelper.start();
                    }
                }
            } else if (state == Player.STATE_IDLE) {
                firstPlay = false;
            }
        }

        @Override
        public void onPlayerError(PlaybackException exception) {
        }

        @Override
        public void onLoadSucceed(String url) {
        }

        @Override
        public void onLoadFailed(String url, Throwable error) {
        }
    };

    /**
     * Relays each progress value to every registered listener, skipping null entries.
     */
    private final ProgressHelper.ProgressHelperListener progressHelperListener = progress -> {
        for (ProgressHelper.ProgressHelperListener listener : progressHelperListeners) {
            if (listener == null) {
                continue;
            }
            listener.onProgress(progress);
        }
    };

    /**
     * Acts directly on the controller for play, pause and seek and returns true; previous, next
     * and stop return false.
     */
    private static class ControlDispatcher implements STRControlDispatcher {
        @Override
        public boolean dispatchPlay(@Nonnull STRPlayBackController controller) {
            controller.play();
            return true;
        }

        @Override
        public boolean dispatchPause(@Nonnull STRPlayBackController controller) {
            controller.pause();
            return true;
        }

        @Override
        public boolean dispatchSeekTo(@Nonnull STRPlayBackController controller, long positionMs) {
            controller.seekTo(positionMs);
            return true;
        }

        @Override
        public boolean dispatchSkipPrevious() {
            return false;
        }

        @Override
        public boolean dispatchSkipNext() {
            return false;
        }

        @Override
        public boolean dispatchStop() {
            return false;
        }
    }

    /**
     * Gives clients in the same process direct access to this service instance.
     */
    public class PlayerServiceBinder extends Binder {

        private PlayerService service = PlayerService.this;

        public PlayerService getService() {
            return service;
        }

    }
}
