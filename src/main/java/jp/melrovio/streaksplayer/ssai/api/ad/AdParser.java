/*
 * Turns an ad-info JSON response into an AdInfo holding avails, each with ads, and each ad with
 * companion ads, extensions and tracking events. parseResponse is the entry point, and every other
 * method handles one level of the tree. A null object or array input gives null, and array entries
 * that are not objects are skipped, so results can be shorter than their arrays. Missing numbers
 * default to 0, and strings go through STRJSONUtil.optString. The array-returning variants wrap
 * the list-returning ones with toArray.
 */
package jp.melrovio.streaksplayer.ssai.api.ad;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.melrovio.streaksplayer.util.STRJSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdParser {
    /**
     * Null or empty text gives null, and malformed JSON raises an exception that is caught and
     * also returns null. A missing "avails" array leaves avails null rather than empty.
     */
    public static AdInfo parseResponse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            AdInfo adInfo = new AdInfo();
            adInfo.nextToken = STRJSONUtil.optString(object, "nextToken");
            adInfo.avails = parseAvails(object.optJSONArray("avails"));
            return adInfo;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A missing array gives null, while an empty array gives a zero-length array.
     */
    public static Extension[] parseExtensions(JSONArray array) {
        List extensionList = parseExtensionList(array);
        if (extensionList != null) {
            return (Extension[]) extensionList.toArray(new Extension[0]);
        }
        return null;
    }

    public static Avail parseAvail(JSONObject object) {
        if (object == null) {
            return null;
        }
        Avail avail = new Avail();
        avail.ads = parseAds(object.optJSONArray("ads"));
        avail.availId = STRJSONUtil.optString(object, "availId");
        avail.duration = STRJSONUtil.optString(object, "duration");
        avail.durationInSeconds = object.optDouble("durationInSeconds", 0.0d);
        // One template is built per avail; podCount is the number of parsed ads, while adCount and
        // startSeconds stay 0 here.
        Ad2.AdPodInfo2 podInfo = new Ad2.AdPodInfo2();
        podInfo.durationSeconds = avail.durationInSeconds;
        avail.startTime = STRJSONUtil.optString(object, "startTime");
        avail.startTimeInSeconds = object.optDouble("startTimeInSeconds", 0.0d);
        List list = avail.ads;
        // With no "ads" array, no ad is given pod info.
        if (list != null) {
            int size = list.size();
            podInfo.podCount = size;
            int i = 0;
            // Each ad gets a copy of the pod info with its 1-based position.
            while (i < size) {
                Ad2 ad = (Ad2) avail.ads.get(i);
                int index = i + 1;
                // For an avail of 60 s holding three ads, the ads get podIndex 1, 2 and 3, each
                // with podCount 3 and durationSeconds 60.
                ad.podInfo = podInfo.withIndex(index);
                i = index;
            }
        }
        return avail;
    }

    public static List parseAvails(JSONArray array) {
        if (array == null) {
            return null;
        }
        int length = array.length();
        ArrayList list = new ArrayList();
        for (int i = 0; i < length; i++) {
            // optJSONObject gives null for a non-object entry, and parseAvail then returns null,
            // so that entry is dropped.
            Avail avail = parseAvail(array.optJSONObject(i));
            if (avail != null) {
                list.add(avail);
            }
        }
        return list;
    }

    public static CompanionAd2[] parseCompanionAds(JSONArray array) {
        List companionList = parseCompanionList(array);
        if (companionList != null) {
            return (CompanionAd2[]) companionList.toArray(new CompanionAd2[0]);
        }
        return null;
    }

    public static List parseCompanionList(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            CompanionAd2 companionAd = parseCompanionAd(array.optJSONObject(i));
            if (companionAd != null) {
                list.add(companionAd);
            }
        }
        return list;
    }

    /**
     * Used for companion ads, which store an array; ads keep tracking events as a List through
     * parseTrackingEventList.
     */
    public static TrackingEvent2[] parseTrackingEvents(JSONArray array) {
        List trackingEventList = parseTrackingEventList(array);
        if (trackingEventList == null) {
            return null;
        }
        return (TrackingEvent2[]) trackingEventList.toArray(new TrackingEvent2[0]);
    }

    public static List parseTrackingEventList(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            TrackingEvent2 trackingEvent = parseTrackingEvent(array.optJSONObject(i));
            if (trackingEvent != null) {
                list.add(trackingEvent);
            }
        }
        return list;
    }

    public static CompanionAttributes parseCompanionAttributes(JSONObject object) {
        if (object == null) {
            return null;
        }
        CompanionAttributes companionAttributes = new CompanionAttributes();
        companionAttributes.id = STRJSONUtil.optString(object, "id");
        companionAttributes.height = STRJSONUtil.optString(object, "height");
        companionAttributes.width = STRJSONUtil.optString(object, "width");
        return companionAttributes;
    }

    public static Extension parseExtension(JSONObject object) {
        if (object == null) {
            return null;
        }
        Extension extension = new Extension();
        extension.content = STRJSONUtil.optString(object, "content");
        extension.type = STRJSONUtil.optString(object, "type");
        return extension;
    }

    public static List parseAds(JSONArray array) {
        if (array == null) {
            return null;
        }
        int length = array.length();
        ArrayList list = new ArrayList();
        for (int i = 0; i < length; i++) {
            Ad2 ad = parseAd(array.optJSONObject(i));
            if (ad != null) {
                list.add(ad);
            }
        }
        return list;
    }

    public static CompanionAd2 parseCompanionAd(JSONObject object) {
        if (object == null) {
            return null;
        }
        CompanionAd2 companionAd2 = new CompanionAd2();
        companionAd2.attributes = parseCompanionAttributes(object.optJSONObject("attributes"));
        companionAd2.companionClickThrough = STRJSONUtil.optString(object, "companionClickThrough");
        // A missing or non-numeric sequence becomes 0.
        companionAd2.sequence = object.optInt("sequence", 0);
        companionAd2.staticResource = STRJSONUtil.optString(object, "staticResource");
        companionAd2.trackingEvents = parseTrackingEvents(object.optJSONArray("trackingEvents"));
        return companionAd2;
    }

    public static TrackingEvent2 parseTrackingEvent(JSONObject object) {
        if (object == null) {
            return null;
        }
        TrackingEvent2 trackingEvent2 = new TrackingEvent2();
        trackingEvent2.eventType = STRJSONUtil.optString(object, "eventType");
        trackingEvent2.startTimeInSeconds = object.optDouble("startTimeInSeconds", 0.0d);
        // The beacon URLs stay in the order they appear in the JSON array.
        trackingEvent2.beaconUrls = STRJSONUtil.optStringList(object, "beaconUrls");
        return trackingEvent2;
    }

    /**
     * podInfo is not set here; parseAvail sets it after all the ads of an avail are parsed.
     */
    public static Ad2 parseAd(JSONObject object) {
        if (object == null) {
            return null;
        }
        Ad2 ad2 = new Ad2();
        ad2.adId = STRJSONUtil.optString(object, "adId");
        ad2.adParameters = STRJSONUtil.optString(object, "adParameters");
        ad2.adSystem = STRJSONUtil.optString(object, "adSystem");
        ad2.adTitle = STRJSONUtil.optString(object, "adTitle");
        ad2.companionAds = parseCompanionAds(object.optJSONArray("companionAds"));
        ad2.creativeId = STRJSONUtil.optString(object, "creativeId");
        ad2.creativeSequence = STRJSONUtil.optString(object, "creativeSequence");
        ad2.extensions = parseExtensions(object.optJSONArray("extensions"));
        ad2.vastAdId = STRJSONUtil.optString(object, "vastAdId");
        ad2.startTime = STRJSONUtil.optString(object, "startTime");
        ad2.startTimeInSeconds = object.optDouble("startTimeInSeconds", 0.0d);
        // Kept as a List, unlike the array form that parseCompanionAd stores.
        ad2.trackingEvents = parseTrackingEventList(object.optJSONArray("trackingEvents"));
        ad2.duration = STRJSONUtil.optString(object, "duration");
        ad2.durationInSeconds = object.optDouble("durationInSeconds", 0.0d);
        return ad2;
    }

    public static List parseExtensionList(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            Extension extension = parseExtension(array.optJSONObject(i));
            if (extension != null) {
                list.add(extension);
            }
        }
        return list;
    }
}
