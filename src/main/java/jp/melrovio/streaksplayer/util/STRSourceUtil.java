/*
 * Turns the "sources" array of a media JSON object into STRSource objects and reorders or filters
 * them by DRM type. parse reads the media-level fields once, then for each source entry builds one
 * STRSource per valid key system, or a single one without DRM when it lists none, each carrying
 * the shared media fields. When a platform is given, convertSTRSources splits any source with
 * several key systems into single-key-system copies and then either moves the less preferred DRM's
 * sources to the end or drops PlayReady when unsupported. sortSTRSources and removeSTRSources do
 * the same split with an explicitly given DRM type.
 */
package jp.melrovio.streaksplayer.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import jp.melrovio.streaksplayer.enums.DeliveryMethod;
import jp.melrovio.streaksplayer.enums.DrmType;
import jp.melrovio.streaksplayer.model.KeySystems;
import jp.melrovio.streaksplayer.model.STRAdvertising;
import jp.melrovio.streaksplayer.model.STRCSAIAd;
import jp.melrovio.streaksplayer.model.STRMetrics;
import jp.melrovio.streaksplayer.model.STRSource;
import jp.melrovio.streaksplayer.platform.STRPlatform;

import org.json.JSONArray;
import org.json.JSONObject;

public final class STRSourceUtil {

    private final static String TAG = "STRSourceUtil";

    private STRSourceUtil() {}

    @Nonnull
    public static ArrayList<STRSource> convertSTRSources(@Nonnull List<STRSource> strSources, @Nonnull STRPlatform platform) {
        ArrayList<STRSource> newStrSources = new ArrayList<>();
        for (STRSource strSource : strSources) {
            ArrayList<KeySystems> keySystems = strSource.getKeySystem();
            if (keySystems == null || keySystems.isEmpty()) {
                // Sources without key systems are copied as they are and never split.
                newStrSources.add(strSource.buildUpon().build());
                continue;
            }
            // A source with N key systems becomes N sources holding one each, in the same order,
            // e.g. Widevine plus PlayReady yields two entries.
            for (KeySystems keySystem : keySystems) {
                ArrayList<KeySystems> keySystemsList = new ArrayList<>();
                keySystemsList.add(keySystem);
                newStrSources.add(strSource.buildUpon().keySystems(keySystemsList).build());
            }
        }

        if (platform.isSupportedDrm(DrmType.PLAY_READY)) {
            if (platform.getRecommendedDrm().equals(DrmType.WIDE_VINE)) {
                sort(newStrSources, DrmType.PLAY_READY);
            } else {
                sort(newStrSources, DrmType.WIDE_VINE);
            }
        } else {
            remove(newStrSources, DrmType.PLAY_READY);
        }
        return newStrSources;
    }

    @Nullable
    private static DeliveryMethod getDeliveryMethod(String deliveryMethod) {
        for (DeliveryMethod dm : DeliveryMethod.values()) {
            // Exact, case-sensitive comparison with each enum's name; a null or unknown type gives
            // null, and parse then skips that source.
            if (deliveryMethod != null && deliveryMethod.equals(dm.getDeliveryMethodName())) {
                return dm;
            }
        }
        return null;
    }

    private static boolean isValidKeySystems(@Nonnull ArrayList<KeySystems> keySystems) {
        // Returns false at the first entry lacking a DRM type or license URL; an empty list counts
        // as valid.
        for (KeySystems keySystem : keySystems) {
            if (keySystem.getDrmType() == null || keySystem.getLicenseUrl() == null) {
                return false;
            }
        }
        return true;
    }

    @Deprecated
    @Nonnull
    public static ArrayList<STRSource> parse(@Nonnull JSONObject jsonObject) {
        // Without a platform no splitting, ordering or filtering is applied.
        return parse(jsonObject, null);
    }

    private static void remove(@Nonnull ArrayList<STRSource> strSources, @Nonnull DrmType drmType) {
        // Removing through the iterator lets the list shrink during the loop without a
        // ConcurrentModificationException.
        for (Iterator<STRSource> iterator = strSources.iterator(); iterator.hasNext(); ) {
            STRSource strSource = iterator.next();
            if (strSource.getDrmType() == drmType) {
                iterator.remove();
            }
        }
    }

    @Nonnull
    public static ArrayList<STRSource> removeSTRSources(@Nonnull List<STRSource> strSources, @Nonnull DrmType drmType) {
        // Returns a new list; the caller's list is not modified.
        return convertSTRSources(strSources, drmType, false);
    }

    private static void sort(@Nonnull ArrayList<STRSource> strSources, @Nonnull DrmType drmType) {
        // Stable partition: sources of the given type move to the end keeping their relative
        // order, e.g. [W1, P1, W2] sorted by PlayReady becomes [W1, W2, P1].
        List<STRSource> targetSTRSourceList = new ArrayList<>();
        for (STRSource strSource : strSources) {
            if (strSource.getDrmType() == drmType) {
                targetSTRSourceList.add(strSource);
            }
        }
        strSources.removeAll(targetSTRSourceList);
        strSources.addAll(targetSTRSourceList);
    }

    @Nonnull
    public static ArrayList<STRSource> sortSTRSources(@Nonnull List<STRSource> strSources, @Nonnull DrmType drmType) {
        // Returns a new split list with sources of the given type moved to the end; the input list
        // is left unchanged.
        return convertSTRSources(strSources, drmType, true);
    }

    @Nonnull
    private static String toString(@Nonnull List<STRSource> strSources) {
        // Builds a short log description listing each source's tail of URL, delivery method and
        // the DRM type name of each key system, or INVALID when the type is missing.
        StringBuilder strSourcesStringBuilder = new StringBuilder();
        strSourcesStringBuilder.append("STRSources[");
        for (int i = 0; i < strSources.size(); i++) {
            STRSource strSource = strSources.get(i);
            StringBuilder keySystemsStringBuilder = new StringBuilder();
            keySystemsStringBuilder.append("KeySystems[");
            for (int j = 0; j < strSource.getKeySystem().size(); j++) {
                KeySystems keySystem = strSource.getKeySystem().get(j);
                if (keySystem != null) {
                    keySystemsStringBuilder
                            .append("KeySystem{")
                            .append("drmType=")
                            .append(keySystem.getDrmType() == null ? "INVALID" : keySystem.getDrmType().getDrmTypeName())
                            .append("}");
                    if (j < strSource.getKeySystem().size() - 1) {
                        keySystemsStringBuilder.append(", ");
                    }
                }
            }
            keySystemsStringBuilder.append("]");
            int videoUrlLength = strSource.getVideoUrl().length();
            strSourcesStringBuilder
                    .append("STRSource{videoUrl=")
                    .append(strSource.getVideoUrl().substring(videoUrlLength > 20 ? videoUrlLength - 20 : 0, videoUrlLength - 1))
                    .append("〜, deliveryMethod=")
                    .append(strSource.getDeliveryMethod())
                    .append(", keySystems=")
                    .append(keySystemsStringBuilder.toString())
                    .append("}");
            if (i < strSources.size() - 1) {
                strSourcesStringBuilder.append(", ");
            }
        }
        strSourcesStringBuilder.append("]");
        return strSourcesStringBuilder.toString();
    }

    @Deprecated
    @Nonnull
    public static ArrayList<STRSource> parse(@Nonnull JSONObject jsonObject, @Nullable STRPlatform platform) {

        // A missing sources array returns an empty list before any other field is read.
        JSONArray strSourcesJSONArray = jsonObject.optJSONArray("sources");
        if (strSourcesJSONArray == null) {
            return new ArrayList<>();
        }
        // Metrics, advertising, ads and the EPG id are parsed once and shared by every source
        // built below.
        STRMetrics strMetrics = MetricsParser.parse(jsonObject.optJSONObject("metrics"));
        STRAdvertising strAdvertising = STRAdvertising.parse(jsonObject.optJSONObject("advertising"));
        List<STRCSAIAd> strCSAIAds = STRCSAIAd.parse(jsonObject.optJSONArray("ads"));
        String epg = STRJSONUtil.optString(jsonObject, "epg_id");

        // channel
        String channel = STRJSONUtil.optString(jsonObject, "channel");
        if (channel == null) {
            channel = STRJSONUtil.optString(jsonObject, "channel_id");
        }
        // program
        String program = STRJSONUtil.optString(jsonObject, "program");
        if (program == null) {
            program = STRJSONUtil.optString(jsonObject, "program_id");
        }
        String mediaId = STRJSONUtil.optString(jsonObject, "id");
        String mediaProjectId = STRJSONUtil.optString(jsonObject, "project_id");
        String mediaRefId = STRJSONUtil.optString(jsonObject, "ref_id");
        String mediaName = STRJSONUtil.optString(jsonObject, "name");
        String mediaType = STRJSONUtil.optString(jsonObject, "type");
        // Here the longer key is tried first, "live_id" before "live", and likewise "playlistId"
        // before "playlist".
        String liveId = STRJSONUtil.optString(jsonObject, "live_id");
        if (liveId == null) {
            liveId = STRJSONUtil.optString(jsonObject, "live");
        }
        String playlistId = STRJSONUtil.optString(jsonObject, "playlistId");
        if (playlistId == null) {
            playlistId = STRJSONUtil.optString(jsonObject, "playlist");
        }

        int count = strSourcesJSONArray.length();
        ArrayList<STRSource> strSourceList = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            JSONObject strSourceJSONObject = strSourcesJSONArray.optJSONObject(i);

            // Non-object entries are skipped, as are entries with no src or an unrecognized
            // delivery type.
            if (strSourceJSONObject == null) {
                continue;
            }
            String videoUrl = STRJSONUtil.optString(strSourceJSONObject, "src");
            String type = STRJSONUtil.optString(strSourceJSONObject, "type");
            DeliveryMethod deliveryMethod = getDeliveryMethod(type);
            if (videoUrl == null || deliveryMethod == null) {
                continue;
            }
            String id = STRJSONUtil.optString(strSourceJSONObject, "id");
            String cdn = STRJSONUtil.optString(strSourceJSONObject, "cdn");
            String policy = STRJSONUtil.optString(strSourceJSONObject, "policy");

            ArrayList<KeySystems> keySystems = KeySystemParser.parse(strSourceJSONObject.optJSONObject("key_systems"));
            JSONObject ssai = strSourceJSONObject.optJSONObject("ssai");
            // Stays an empty string when the source has no ssai object.
            String ssaiTrackingType = "";
            if (ssai != null) {
                ssaiTrackingType = STRJSONUtil.optString(ssai, "tracking_type");
            }
            // With no key systems, one unencrypted source is built, with no security level set.
            if (keySystems.isEmpty()) {
                STRSource strSource = new STRSource.Builder(videoUrl, deliveryMethod)
                        .cdn(cdn)
                        .id(id)
                        .metrics(strMetrics)
                        .playbackPolicy(policy)
                        .ssaiTrackingType(ssaiTrackingType)
                        .advertising(strAdvertising)
                        .csaiAds(strCSAIAds)
                        .epg(epg)
                        .channel(channel)
                        .program(program)
                        .mediaId(mediaId)
                        .mediaProjectId(mediaProjectId)
                        .mediaRefId(mediaRefId)
                        .mediaName(mediaName)
                        .mediaType(mediaType)
                        .liveId(liveId)
                        .playlistId(playlistId)
                        .build();

                strSourceList.add(strSource);
            } else {
                for (KeySystems keySystemObject : keySystems) {
                    // Invalid key systems are skipped one by one; if every one is invalid, the
                    // entry contributes no source at all, not even an unencrypted one.
                    if (keySystemObject == null || keySystemObject.getDrmType() == null || keySystemObject.getLicenseUrl() == null) {
                        continue;
                    }

                    // Only the exact text "HDCP_NONE" gives security level 3; any other or missing
                    // level gives -1.
                    boolean forcedPlaybackInLowerHdcp = keySystemObject.getHdcpLevel() != null &&
                            keySystemObject.getHdcpLevel().equals("HDCP_NONE");
                    STRSource strSource = new STRSource.Builder(videoUrl, deliveryMethod)
                            .keySystems(keySystemObject)
                            .cdn(cdn)
                            .id(id)
                            .metrics(strMetrics)
                            .playbackPolicy(policy)
                            .ssaiTrackingType(ssaiTrackingType)
                            .advertising(strAdvertising)
                            .csaiAds(strCSAIAds)
                            .epg(epg)
                            .channel(channel)
                            .program(program)
                            .mediaId(mediaId)
                            .mediaProjectId(mediaProjectId)
                            .mediaRefId(mediaRefId)
                            .mediaName(mediaName)
                            .mediaType(mediaType)
                            .securityLevel(forcedPlaybackInLowerHdcp ? 3 : -1)
                            .liveId(liveId)
                            .playlistId(playlistId)
                            .build();

                    strSourceList.add(strSource);
                }
            }
        }

        if (platform != null) {
            // With a platform, the parsed list is split and then reordered or filtered for that
            // device's DRM support.
            return convertSTRSources(strSourceList, platform);
        }

        return strSourceList;
    }

    @Nonnull
    private static ArrayList<STRSource> convertSTRSources(@Nonnull List<STRSource> strSources, @Nonnull DrmType drmType, boolean isSort) {
        ArrayList<STRSource> newStrSources = new ArrayList<>();
        for (STRSource strSource : strSources) {
            ArrayList<KeySystems> keySystems = strSource.getKeySystem();
            if (keySystems == null || keySystems.isEmpty()) {
                newStrSources.add(strSource.buildUpon().build());
                continue;
            }
            for (KeySystems keySystem : keySystems) {
                ArrayList<KeySystems> keySystemsList = new ArrayList<>();
                keySystemsList.add(keySystem);
                newStrSources.add(strSource.buildUpon().keySystems(keySystemsList).build());
            }
        }
        if (isSort) {
            sort(newStrSources, drmType);
        } else {
            remove(newStrSources, drmType);
        }
        return newStrSources;
    }
}
