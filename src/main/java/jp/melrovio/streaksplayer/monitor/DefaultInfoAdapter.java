/*
 * Default MonitorInfoAdapter that gathers device, app and session details once at construction and
 * takes media and metrics details from an STRSource later, serving all of them through getters.
 * With a Context, the constructor classifies the device, loads or creates a persistent device id
 * and reads the app label and version. It always creates a random session, reads the Build fields
 * and sets a ping time of 10, the default host and an expiry of -1. setParamBySource overwrites a
 * field only with a non-empty or positive value. A session taken from the source pins it, so
 * changeSession no longer replaces it.
 */
package jp.melrovio.streaksplayer.monitor;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.util.UUID;

import jp.melrovio.streaksplayer.R;
import jp.melrovio.streaksplayer.model.STRMetrics;
import jp.melrovio.streaksplayer.model.STRSource;
import jp.melrovio.streaksplayer.util.DeviceIdStore;

public abstract class DefaultInfoAdapter implements MonitorLoader.MonitorInfoAdapter {
    private static final String DEFAULT_HOST = "metrics.example/v1";
    private boolean isFullScreen;
    private boolean pip;

    /**
     * Set only when a Context is given; it stays null otherwise.
     */
    private String deviceType;  // tablet, mobile, smarttv
    private String deviceVendor;  // Vender
    private String deviceUUID;
    private String deviceBrand;  // Brand
    private String deviceModel;  // Model

    private String playerName = "streaksplayer-android";
    private String playerVersion = "5.1.3";

    private String os = "Android";
    private String osVersion = Build.VERSION.RELEASE;

    /**
     * Either 32 hex characters from makeSession or the string supplied by the source.
     */
    private String session;
    /**
     * Stays -1 until a source supplies a positive expiry.
     */
    private long sessionExpire;

    private View playerView;
    private String project;
    private String host;
    private int pingTime;
    /**
     * Starts at Java's default 0, not the -1 that the interface default returns.
     */
    private int sessionMaxAge;
    private String epgId;
    private String mediaId;
    private String mediaRefId;
    private String mediaType;
    private String title;
    private String liveId;
    private String playlistId;
    /**
     * Set only in setParamBySource and never cleared by any method here, so once true it stays
     * true for this adapter.
     */
    private boolean sessionFromSource;

    private String contentId;
    private String contentType;
    private String userType;
    private String userId;
    private String userAgent;
    private String referer;
    private String page;
    private String country;
    private String catalog;
    private String[] tags;

    private String appName;
    private String appVersion;
    private String deviceCode;

    private Boolean isTor;
    private Boolean isPublicProxy;
    private Boolean isHosting;
    private Boolean isVpn;

    public DefaultInfoAdapter(Context context){
        // With a null context, deviceType, deviceUUID, appName and appVersion stay null while the
        // remaining fields are still filled in.
        if (null != context) {
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            // The television check runs first, so a TV device is reported as "smarttv" even if the
            // tablet resource flag is true.
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                deviceType = "smarttv";
            } else {
                if (context.getResources().getBoolean(R.bool.is_tablet)) {
                    deviceType = "tablet";
                } else {
                    deviceType = "mobile";
                }
            }

            // The id persists through DeviceIdStore, so it is generated only when the stored value
            // is empty and is then saved for later adapters to reuse.
            String deviceUUID = DeviceIdStore.getDeviceId(context);
            if (TextUtils.isEmpty(deviceUUID)) {
                String uuidStr = UUID.randomUUID().toString();
                // Removing the 4 dashes turns the 36-character UUID text into 32 hex characters.
                deviceUUID = uuidStr.replace("-", "");

                DeviceIdStore.setDeviceId(context, deviceUUID);
            }
            this.deviceUUID = deviceUUID;

            // Any failure while looking up package data leaves appName and appVersion null and
            // does not stop construction.
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                appName = packageManager.getApplicationLabel(appInfo).toString();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                appVersion = packageInfo.versionName;
            } catch (Exception e){
                // do nothing
            }
        }

        // Created whether or not a context was given, so getSession is non-null right after
        // construction.
        session = makeSession();

        deviceVendor = Build.MANUFACTURER;
        deviceBrand = Build.BRAND;
        deviceModel = Build.MODEL;
        pingTime = 10;
        host = DEFAULT_HOST;
        sessionExpire = -1L;
    }

    private String makeSession() {
        String session = UUID.randomUUID().toString();
        return session.replace("-", "");
    }

    @Override
    public void changeSession() {
        // A session supplied by the source is kept for the adapter's lifetime, so this call does
        // nothing once one has been set.
        if (sessionFromSource) {
            return;
        }
        session = makeSession();
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String getCatalog() { return catalog; }

    @Override
    public String getContentId() { return contentId; }

    @Override
    public String getContentType() { return contentType; }

    @Override
    public final String getDeviceBrand() {
        return deviceBrand;
    }

    @Override
    public String getDeviceCode() { return deviceCode; }

    @Override
    public final String getDeviceModel() {
        return deviceModel;
    }

    @Override
    public final String getDeviceType() {
        return deviceType;
    }

    @Override
    public final String getDeviceUUID() {
        return deviceUUID;
    }

    @Override
    public final String getDeviceVendor() {
        return deviceVendor;
    }

    @Override
    public String getEpgId() {
        return epgId;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String getLiveId() { return liveId; }

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public String getMediaRefId() {
        return mediaRefId;
    }

    @Override
    public String getMediaType() {
        return mediaType;
    }

    @Override
    public final String getOS() {
        return os;
    }

    @Override
    public final String getOsVersion() {
        return osVersion;
    }

    @Override
    public String getPage() { return page; }

    @Override
    public int getPingTime() {
        return pingTime;
    }

    @Override
    public final String getPlayerName() {
        return playerName;
    }

    @Override
    public String getPlayerSize() {
        // Worked out from the view's current size on each call; it returns null when no view is
        // attached or a dimension is not yet positive, for example before layout. A 1920 by 1080
        // view gives "1920x1080".
        if(null == playerView) {
            return null;
        }

        int width = playerView.getWidth();
        int height = playerView.getHeight();

        if(width <= 0 || height <= 0) {
            return null;
        }

        return width + "x" + height;
    }

    @Override
    public final String getPlayerVersion() {
        return playerVersion;
    }

    @Override
    public String getPlaylistId() { return playlistId; }

    @Override
    public String getProject() {
        return project;
    }

    @Override
    public String getReferer() { return referer; }

    @Override
    public String getSession() {
        return session;
    }

    @Override
    public long getSessionExpired() {
        return sessionExpire;
    }

    @Override
    public int getSessionMaxAge() {
        return sessionMaxAge;
    }

    @Override
    public String[] getTags() {
        return tags;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUserAgent() { return userAgent; }

    @Override
    public String getUserId() { return userId; }

    @Override
    public String getUserType() { return userType; }

    @Override
    public boolean isFullScreen() { return isFullScreen; }

    @Override
    public Boolean isHosting() { return isHosting;  }

    @Override
    public boolean isPip() { return pip; }

    @Override
    public Boolean isPublicProxy() { return isPublicProxy; }

    @Override
    public Boolean isTOR() { return isTor; }

    @Override
    public Boolean isVPN() {
        return isVpn;
    }

    @Override
    public void setParamBySource(STRSource source) {
        // Without metrics nothing is applied, not even the media ids present on the source itself.
        if(null == source || null == source.getMetrics()) {
            return;
        }

        STRMetrics metrics = source.getMetrics();

        // Each value below replaces the current one only when it is non-empty or positive, so
        // earlier values survive when the source omits one; for example, a ping time of 0 keeps
        // the default 10.
        String host = metrics.getHost();
        if (!TextUtils.isEmpty(host)) {
            this.host = host;
        }

        String session = metrics.getSession();
        if (!TextUtils.isEmpty(session)) {
            this.session = session;
            // Pins the session so that later changeSession calls keep it.
            sessionFromSource = true;
        }

        long expire = metrics.getSessionExpire();
        // An expiry of 0 or less leaves the earlier value, -1 by default.
        if (0 < expire) {
            this.sessionExpire = expire;
        }

        int pingTime = metrics.getPingTime();
        if (pingTime > 0) {
            this.pingTime = pingTime;
        }

        int maxAge = metrics.getSessionMaxAge();
        if (maxAge > 0) {
            this.sessionMaxAge = maxAge;
        }

        String epgId = source.getEpg();
        if (!TextUtils.isEmpty(epgId)) {
            this.epgId = epgId;
        }

        String mediaId = source.getMediaId();
        if (!TextUtils.isEmpty(mediaId)) {
            this.mediaId = mediaId;
        }

        String project = source.getMediaProjectId();
        if (!TextUtils.isEmpty(project)) {
            this.project = project;
        }

        String refId = source.getMediaRefId();
        if (!TextUtils.isEmpty(refId)) {
            this.mediaRefId = refId;
        }

        String mediaType = source.getMediaType();
        if (!TextUtils.isEmpty(mediaType)) {
            this.mediaType = mediaType;
        }

        // The media name becomes the value that getTitle returns.
        String mediaName = source.getMediaName();
        if (!TextUtils.isEmpty(mediaName)) {
            this.title = mediaName;
        }

        String liveId = source.getLiveId();
        if (!TextUtils.isEmpty(liveId)) {
            this.liveId = liveId;
        }

        String playlistId = source.getPlaylistId();
        if (!TextUtils.isEmpty(playlistId)) {
            this.playlistId = playlistId;
        }
    }

    /** package private **/
    boolean hasPlayerView() {
        return playerView != null;
    }

    /**
     * A null view detaches it, after which getPlayerSize returns null.
     */
    public void setPlayerView(View view) {
        playerView = view;
    }
}
