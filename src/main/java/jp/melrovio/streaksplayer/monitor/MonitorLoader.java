/*
 * Defines the contract of the monitoring component: a loader that registers and removes event
 * listeners, a listener that receives each playback and ad event as a parameter map, and an info
 * adapter that supplies the values describing device, app, media and session. Every listener
 * method has an empty default, so a listener overrides only the events it needs. Every adapter
 * method has a default except setParamBySource. Most adapter defaults return null; the others
 * return an empty host, "Android" for the OS, a ping time of 10, -1 for session expiry and maximum
 * age, FALSE for the network flags and false for the boolean switches.
 */
package jp.melrovio.streaksplayer.monitor;

import java.util.Map;

import jp.melrovio.streaksplayer.model.STRSource;

public interface MonitorLoader {
    void addEventListener(MonitorEventListener listener);
    void removeEventListener(MonitorEventListener listener);

    /**
     * Each callback receives its event data as a map from String keys to Object values; the keys
     * are not fixed by this interface.
     */
    interface MonitorEventListener {
        default void onInit(Map<String, Object> params) {}
        default void onAdBreakEnd(Map<String, Object> params) {}
        default void onAdBreakStart(Map<String, Object> params) {}
        default void onAdEnd(Map<String, Object> params) {}
        default void onAdError(Map<String, Object> params) {}
        default void onAdStart(Map<String, Object> params) {}
        default void onAdView(Map<String, Object> params) {}
        default void onBufferEnd(Map<String, Object> params) {}
        default void onError(Map<String, Object> params) {}
        default void onJoin(Map<String, Object> params) {}
        default void onPause(Map<String, Object> params) {}
        default void onPing(Map<String, Object> params) {}
        default void onResume(Map<String, Object> params) {}
        default void onSeekEnd(Map<String, Object> params) {}
        default void onStart(Map<String, Object> params) {}
        default void onStop(Map<String, Object> params) {}
        default void onView(Map<String, Object> params) {}
    }

    /**
     * Source of the values reported with monitoring events; DefaultInfoAdapter is one
     * implementation.
     */
    interface MonitorInfoAdapter {
        /**
         * The default does nothing, so the session stays the same unless an implementation
         * overrides this.
         */
        default void changeSession() {}
        default String getAppName() {return null;}
        default String getAppVersion() {return null;}
        default String getCatalog() {return null;}
        default String getContentId() {return null;}
        default String getContentType() {return null;}
        default String getCountry() {return null;}
        default String getDeviceBrand() {return null;}
        default String getDeviceCode() {return null;}
        default String getDeviceModel() {return null;}
        default String getDeviceType() {return null;}
        default String getDeviceUUID() {return null;}
        default String getDeviceVendor() {return null;}
        default String getEpgId() {return null;}
        /**
         * The host defaults to an empty string rather than null, unlike most getters here.
         */
        default String getHost() {return "";}
        default String getLiveId() {return null;}
        default String getMediaId() {return null;}
        default String getMediaRefId() {return null;}
        default String getMediaType() {return null;}
        default String getOsVersion() {return null;}
        default String getOS() {return "Android";}
        default String getPage() {return null;}
        /**
         * There are twenty numbered free-form parameters, getParam1 to getParam20, and each
         * returns null unless overridden.
         */
        default String getParam1() {return null;}
        default String getParam10() {return null;}
        default String getParam11() {return null;}
        default String getParam12() {return null;}
        default String getParam13() {return null;}
        default String getParam14() {return null;}
        default String getParam15() {return null;}
        default String getParam16() {return null;}
        default String getParam17() {return null;}
        default String getParam18() {return null;}
        default String getParam19() {return null;}
        default String getParam2() {return null;}
        default String getParam20() {return null;}
        default String getParam3() {return null;}
        default String getParam4() {return null;}
        default String getParam5() {return null;}
        default String getParam6() {return null;}
        default String getParam7() {return null;}
        default String getParam8() {return null;}
        default String getParam9() {return null;}
        /**
         * Matches the ping time that DefaultInfoAdapter sets at construction.
         */
        default int getPingTime() {return 10;}
        default String getPlayerName() {return null;}
        default String getPlayerSize() {return null;}
        default String getPlayerVersion() {return null;}
        default String getPlaylistId() {return null;}
        default String getProject() {return null;}
        default String getReferer() {return null;}
        default String getSession() {return null;}
        /**
         * DefaultInfoAdapter also starts its expiry at -1, but its maximum age starts at 0.
         */
        default long getSessionExpired() {return -1;}
        default int getSessionMaxAge() {return -1;}
        default String[] getTags() {return null;}
        default String getTitle() {return null;}
        default String getUserAgent() {return null;}
        default String getUserId() {return null;}
        default String getUserType() {return null;}
        /**
         * Returns a Boolean object, so an implementation may return null; DefaultInfoAdapter
         * returns its unset field, which is null.
         */
        default Boolean isHosting() {return Boolean.FALSE;}
        default boolean isBackgroundEnabled() {return false;}
        default boolean isDebug() {return false;}
        default boolean isFullScreen() {return false;}
        default boolean isObfuscateIp() {return false;}
        default boolean isPip() {return false;}
        default Boolean isPublicProxy()  { return Boolean.FALSE; }
        default Boolean isTOR() {return Boolean.FALSE;}
        default Boolean isVPN() {return Boolean.FALSE;}
        /**
         * The only abstract method, so every implementation must decide how source data updates
         * its values.
         */
        void setParamBySource(STRSource source);
    }
}
