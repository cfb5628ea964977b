/*
 * Collects static helpers for the player: converting media3 stream keys, track groups and track
 * types to and from the player's model types, building user-agent strings from build properties
 * and the detected TV platform, reading Widevine DRM properties, deciding whether a playback error
 * is retryable, and small string, list, hash and file utilities. All methods are static and mostly
 * independent, and the only mutable shared state is the cached WebView user agent. isAndroidTv
 * rules out Fire TV first, so the two platform checks never both return true for one context. The
 * user-agent builders branch on those checks in the same order.
 */
package jp.melrovio.streaksplayer.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaCodec;
import android.media.MediaDrmResetException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.StreamKey;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import jp.melrovio.streaksplayer.download.STRStreamKey;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.drm.DrmSession;
import jp.melrovio.streaksplayer.model.STRFormat;
import jp.melrovio.streaksplayer.model.STRTrackGroup;
import jp.melrovio.streaksplayer.model.STRTrackGroupArray;
import jp.melrovio.streaksplayer.platform.AndroidTVPlatform;
import jp.melrovio.streaksplayer.platform.FireTVPlatform;
import jp.melrovio.streaksplayer.platform.STRPlatform;
import jp.melrovio.streaksplayer.platform.STRPlatformFactory;

public class STRUtil implements Serializable {
    /**
     * This is the platform API level, except that a build reporting level 25 whose codename starts
     * with 'O' is counted as 26; it is set once in the static initializer below.
     */
    public static final int SDK_INT;
    public static final String TAG = "DeviceTypeRuntimeCheck";

    /**
     * Holds the WebView user agent, filled by the first call to getWebViewDefaultUserAgent and
     * reused afterwards for any context.
     */
    private static String webViewUserAgent;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt == 25 && Build.VERSION.CODENAME.charAt(0) == 'O') {
            sdkInt++;
        }
        SDK_INT = sdkInt;
    }

    public static boolean areEqual(Object o1, Object o2) {
        // Two nulls are equal, a null and a non-null are not, and otherwise o1.equals(o2) decides.
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    /**
     * Removes the elements at the given ascending indices from list,
     * stopping at the first index that is not within the current list size.
     */
    public static void clearListItem(List<Integer> indices, List list) {
        // Each removal shifts later elements left by one, so later indices are offset by the count
        // already removed; for example indices [1, 3] on [a, b, c, d, e] remove b, then index 3 -
        // 1 = 2 (d), leaving [a, c, e].
        int removedCount = 0;
        for (int index : indices) {
            if (list.size() <= index - removedCount) break;
            list.remove(index - removedCount);
            removedCount++;
        }
    }

    public static String convertByte2String(byte[] data) {
        if (data == null) return null;
        // Default flags wrap long Base64 output with line breaks; null input gives null rather
        // than an empty string.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public static List<STRStreamKey> convertStreamKeys(List<StreamKey> streamKeyList) {
        if (streamKeyList == null) return null;
        // Copies each key in order, storing the media3 streamIndex as the model's third value; a
        // null list yields null, not an empty list.
        List<STRStreamKey> strStreamKeyList = new ArrayList<>(streamKeyList.size());
        for (StreamKey streamKey : streamKeyList) {
            strStreamKeyList.add(new STRStreamKey(streamKey.periodIndex, streamKey.groupIndex, streamKey.streamIndex));
        }
        return strStreamKeyList;
    }

    public static List<StreamKey> convertStreamKeysRev(List<STRStreamKey> strStreamKeyList) {
        if (strStreamKeyList == null) return null;
        List<StreamKey> streamKeyList = new ArrayList<>(strStreamKeyList.size());
        for (STRStreamKey strStreamKey : strStreamKeyList) {
            // Reverses convertStreamKeys: the model's trackIndex becomes the media3 streamIndex,
            // so a round trip keeps period, group and stream indices.
            streamKeyList.add(new StreamKey(strStreamKey.periodIndex, strStreamKey.groupIndex, strStreamKey.trackIndex));
        }
        return streamKeyList;
    }

    public static STRTrackGroup convertTrackGroup(TrackGroup trackGroup) {
        // Wraps every format in an STRFormat in group order, then labels the group with the
        // player's renderer code and passes its hashCode along.
        List<STRFormat> formatList = new ArrayList<>();
        for (int i = 0; i < trackGroup.length; i++) {
            Format trackGroupFormat = trackGroup.getFormat(i);
            STRFormat trackGroupStrFormat = new STRFormat(trackGroupFormat);
            formatList.add(trackGroupStrFormat);
        }

        return new STRTrackGroup(
                convertRendererType(trackGroup.type)
                , trackGroup.hashCode(),
                formatList.toArray(new STRFormat[0]));
    }

    public static STRTrackGroupArray.Group convertTrackGroup(Tracks.Group trackGroupEntry) {
        // Unlike convertTracks, this does not skip an entry whose media track group is null.
        return new STRTrackGroupArray.Group(
                convertTrackGroup(trackGroupEntry.getMediaTrackGroup())
                , getTrackSelected(trackGroupEntry)
                , trackGroupEntry.isAdaptiveSupported()
        );
    }

    private static boolean[] getTrackSelected(Tracks.Group trackGroupEntry) {
        // Holds one flag per track, indexed like the group's formats, so it lines up with the
        // STRFormat array built by convertTrackGroup.
        boolean[] trackSelected = new boolean[trackGroupEntry.length];
        for (int i = 0; i < trackSelected.length; i++) {
            trackSelected[i] = trackGroupEntry.isTrackSelected(i);
        }
        return trackSelected;
    }

    public static STRTrackGroupArray convertTracks(Tracks trackGroupArray) {
        List<STRTrackGroupArray.Group> groupList = new ArrayList<>();
        for (Tracks.Group entry : trackGroupArray.getGroups()) {
            // Dropping entries without a media track group can make the result shorter than
            // getGroups(), so its positions need not match media3 group indices.
            if (entry.getMediaTrackGroup() == null) continue;

            groupList.add(
                    new STRTrackGroupArray.Group(
                            convertTrackGroup(entry.getMediaTrackGroup())
                            , getTrackSelected(entry)
                            , entry.isAdaptiveSupported()
                    )
            );
        }
        return new STRTrackGroupArray(groupList.toArray(new STRTrackGroupArray.Group[0]));
    }

    public static int convertRendererType(int type) {
        // Video maps to 1, audio to 2 and text to 3; unknown and any other type become -1.
        switch (type) {
            case C.TRACK_TYPE_AUDIO:
                return 2;
            case C.TRACK_TYPE_VIDEO:
                return 1;
            case C.TRACK_TYPE_TEXT:
                return 3;
            case C.TRACK_TYPE_UNKNOWN:
            default:
                return -1;
        }
    }

    public static int convertRendererTypeRev(int type) {
        // -1 and any unlisted code return the unknown track type, so only codes 1, 2 and 3 survive
        // a round trip through convertRendererType.
        switch (type) {
            case 2:
                return C.TRACK_TYPE_AUDIO;
            case 1:
                return C.TRACK_TYPE_VIDEO;
            case 3:
                return C.TRACK_TYPE_TEXT;
            default:
                return C.TRACK_TYPE_UNKNOWN;
        }
    }

    public static String getAppVersionName(Context context) {
        String appVersionName;
        try {
            // Any failure, including a missing package or a null context, is swallowed and yields
            // null.
            appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionName;
        } catch (Exception ignored) {
            appVersionName = null;
        }
        return appVersionName;
    }

    public static String getDefaultUserAgent(Context context) {
        // The product token is appended to the player user agent built from build properties.
        String userAgent = getPlayerUserAgent(context);
        return userAgent + " StreaksPlayer-Android";
    }

    public static String getHdcpLevel() {
        // A Widevine instance is opened only to read the maximum HDCP level; finally releases it
        // on both the return and the failure path, and any exception, such as an unsupported
        // scheme, gives null.
        FrameworkMediaDrm mediaDrm = null;
        try {
            mediaDrm = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID);
            return mediaDrm.getPropertyString("maxHdcpLevel");
        } catch (Exception ex) {
            return null;
        } finally {
            if (mediaDrm != null) {
                mediaDrm.release();
            }
        }
    }

    public static String getPlayerUserAgent(Context context) {
        String release = android.os.Build.VERSION.RELEASE;
        String device = android.os.Build.MODEL;
        String build = android.os.Build.ID;

        // A phone with release 13, model M1 and build id B1 yields "(Linux; Android 13; M1
        // Build/B1) Android StreaksPlayerSDK/5.1.3"; only the token after the parenthesis changes
        // with the device type.
        StringBuilder sb = new StringBuilder();
        sb.append("(Linux; Android ");
        sb.append(release);
        sb.append("; ");
        sb.append(device);
        sb.append(" Build/");
        sb.append(build);

        // Android TV is tested first, but isAndroidTv already returns false on Fire TV, so the
        // order does not change the outcome.
        if (isAndroidTv(context)) {
            sb.append(") AndroidTV");
        } else if (isFireTv(context)) {
            sb.append(") ");
            // String.matches needs the whole string to match, so "AFTM" does not match a model of
            // "AFTMM"; each listed model gets one label and any other model falls back to the
            // generic one.
            if (device.matches("AFTMM")) {
                sb.append("FireTV Stick 4K");
            } else if (device.matches("AFTN")) {
                sb.append("FireTV Gen3");
            } else if (device.matches("AFTS")) {
                sb.append("FireTV Gen2");
            } else if (device.matches("AFTT")) {
                sb.append("FireTVStick Gen2");
            } else if (device.matches("AFTB")) {
                sb.append("FireTV Gen1");
            } else if (device.matches("AFTM")) {
                sb.append("FireTVStick Gen1");
            } else {
                sb.append("FireTV");
            }
        } else {
            // Smartphone
            sb.append(") Android");
        }

        sb.append(" StreaksPlayerSDK/");
        sb.append("5.1.3");
        return sb.toString();
    }

    public static String getStreaksApiStreaksClient(Context context) {
        String streaksClient;
        if (isAndroidTv(context)) {
            streaksClient = "AndroidTV";
        } else if (isFireTv(context)) {
            streaksClient = "FireTV";
        } else {
            streaksClient = "Android";
        }

        // Uses the same device data as the player user agent without the "(Linux; " prefix and
        // with the client type as its own field, e.g. "Android 13; M1 Build/B1; FireTV;
        // StreaksPlayer/5.1.3".
        return "Android " + android.os.Build.VERSION.RELEASE + "; " + android.os.Build.MODEL +
                " Build/" + android.os.Build.ID + "; " +
                streaksClient + "; StreaksPlayer/" + "5.1.3";
    }

    public static String getWebViewDefaultUserAgent(Context context) {
        // A new WebView is created only while the cache is null or empty; after a non-empty read,
        // every call returns the cached string.
        if (TextUtils.isEmpty(webViewUserAgent)) {
            webViewUserAgent = new WebView(context).getSettings().getUserAgentString();
        }
        return webViewUserAgent;
    }

    public static String getWidevineSecurityLevel() {
        // Follows the same open, read and release steps as getHdcpLevel but reads the security
        // level, returning null on any failure.
        FrameworkMediaDrm mediaDrm = null;
        try {
            mediaDrm = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID);
            return mediaDrm.getPropertyString("securityLevel");
        } catch (Exception ex) {
            return null;
        } finally {
            if (mediaDrm != null) {
                mediaDrm.release();
            }
        }
    }

    public static boolean isAndroidTv(Context context) {
        if (context == null) return false;

        // Fire TV devices are not treated as Android TV
        if (context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) return false;

        // Otherwise decide by the current UI mode type
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // Once Fire TV is ruled out, only the current UI mode decides, so any other device in
        // television mode counts as Android TV.
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isFireTv(Context context) {
        if (context == null) return false;

        // Check for the "amazon.hardware.fire_tv" feature
        if (context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) return true;

        // Only the system feature flag is checked here, not the model name.
        return false;
    }

    /**
     * Determines whether the given playback error can be retried.
     *
     * @param exception A playback exception.
     * @return Whether playback may be retried.
     */
    public static boolean isRetryableError(PlaybackException exception) {
        // Only the direct cause is inspected; no cause, or a cause of an unlisted type, makes the
        // error non-retryable.
        Throwable throwable = exception.getCause();
        if (throwable instanceof UnrecognizedInputFormatException) {
            return true;
        }

        // A DRM session failure counts only when its own cause is a media DRM reset.
        if (throwable instanceof DrmSession.DrmSessionException && throwable.getCause() instanceof MediaDrmResetException) {
            return true;
        }

        if (throwable instanceof MediaCodec.CodecException) {
            return true;
        }

        if (throwable instanceof FileDataSource.FileDataSourceException
                || throwable instanceof HttpDataSource.HttpDataSourceException) {
            // A data source error is retryable only with an underlying cause whose message is null
            // or does not start with "Cleartext HTTP traffic".
            if (null == throwable.getCause()) {
                return false;
            }
            final String message = throwable.getCause().getMessage();
            return (null == message || !message.startsWith("Cleartext HTTP traffic"));
        }

        return false;
    }

    private static boolean isSecurityLevel1AndHdcpProtected() {
        FrameworkMediaDrm mediaDrm = null;
        // Both levels start as null, so if opening the DRM instance fails they stay unset and the
        // security check below returns false.
        String securityLevel = null;
        String hdcpLevel = null;
        try {
            mediaDrm = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID);
            securityLevel = mediaDrm.getPropertyString("securityLevel");
            hdcpLevel = mediaDrm.getPropertyString("maxHdcpLevel");
        } catch (Exception ex) {
            // Evaluate whatever levels could be read
        } finally {
            if (mediaDrm != null) {
                mediaDrm.release();
            }
        }
        // Requires security level "L1" and any HDCP level except "Unprotected"; if the security
        // level reads "L1" but the HDCP read throws, hdcpLevel stays null and the result is still
        // true.
        return TextUtils.equals(securityLevel, "L1") &&
                !TextUtils.equals(hdcpLevel, "Unprotected");
    }

    private static boolean isSeemsLowSpecFireTV() {
        // Amazon models treated as low spec
        if ("Amazon".equals(Util.MANUFACTURER)) {
            // Exact model strings are compared only when the manufacturer equals the checked
            // value; any other manufacturer or model is not low spec.
            String model = Util.MODEL;
            if ("AFTMM".equals(model)) { return true; }
            if ("AFTB".equals(model)) { return true; }
            if ("AFTM".equals(model)) { return true; }
            if ("AFTS".equals(model)) { return true; }
            if ("AFTN".equals(model)) { return true; }
            if ("AFTRS".equals(model)) { return true; }
            if ("AFTT".equals(model)) { return true; }
            if ("AFTA".equals(model)) { return true; }
            if ("AFTJMST12".equals(model)) { return true; }
            if ("AFTLE".equals(model)) { return true; }
            if ("AFTKMST12".equals(model)) { return true; }
            if ("AFTEAMR311".equals(model)) { return true; }
            if ("AFTBAMR311".equals(model)) { return true; }
            if ("AFTTIFF55".equals(model)) { return true; }
            if ("AFTBU001".equals(model)) { return true; }
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network, when it is not connected, or when its
        // type is anything but Wi-Fi, such as mobile.
        return networkInfo != null && networkInfo.isConnected()
                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String join(List<String> aList) {
        StringBuilder builder = new StringBuilder();
        // The separator goes only between items: ["a", "b", "c"] gives "a_b_c", one item gives
        // itself and an empty list gives an empty string.
        for (int i = 0; i < aList.size(); i++) {
            builder.append(aList.get(i));
            if (i != aList.size() - 1)
                builder.append("_");
        }
        return builder.toString();
    }

    /**
     * Returns the lowercase hex MD5 digest of the UTF-8 bytes of the string.
     *
     * @param urlString the string to hash
     * @return the hex digest, or null if hashing fails
     */
    public static String makeMD5Hash(String urlString) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            // The input must be non-null; getBytes on null throws a NullPointerException that
            // these catch blocks do not handle.
            md.update(urlString.getBytes("UTF-8"));
            final byte[] resultByte = md.digest();
            final StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < resultByte.length; i++) {
                // Masking with 0xff turns a signed byte into 0 to 255; a one-digit result gets a
                // leading zero, e.g. byte 0x0A gives "a" then "0a", so the 16-byte digest always
                // yields 32 characters.
                String hexStr = Integer.toHexString((int) (resultByte[i] & 0xff));
                if (hexStr.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hexStr);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both failures only print the stack trace and then fall through to the null return.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static boolean needSetMaxValueToDefaultViewPortSize(Context context) {
        if (context == null) {
            return false;
        }
        // The platform object from the factory decides here, not the feature checks in isAndroidTv
        // and isFireTv.
        STRPlatform platform = STRPlatformFactory.getPlatform(context);
        if (platform instanceof AndroidTVPlatform) {
            // Android TV devices always use the maximum viewport size
            return true;
        } else if (platform instanceof FireTVPlatform) {
            // Only Fire TV devices not considered low spec use the maximum viewport size
            return !isSeemsLowSpecFireTV();
        }
        return false;
    }

    public static void recursiveDeleteFile(File file) {
        // A path that does not exist is ignored.
        if (!file.exists()) return;
        if (file.isDirectory()) {
            // Children are deleted first because File.delete fails on a non-empty directory, so
            // the recursion empties each subdirectory before deleting it.
            for (File f : file.listFiles())
                recursiveDeleteFile(f);
        }
        file.delete();
    }

    public static boolean isSecureCheck() {
        try {
            // Any exception from the DRM check becomes false, so callers always get a plain
            // boolean.
            return STRUtil.isSecurityLevel1AndHdcpProtected();
        } catch (Exception e) {
            return false;
        }
    }
}
