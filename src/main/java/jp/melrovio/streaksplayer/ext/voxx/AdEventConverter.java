/*
 * Turns one ad event from the ad SDK into the player's STRAd model. convert builds the base ad
 * through convertAd, maps the event type through convertEventType, and attaches companions built
 * by convertCompanionAds. When a pod object is passed in, convert derives the ad's roll role from
 * the pod's time offset. It also writes the SDK pod's counts into that same caller-owned object,
 * then stores it on the result, so the caller and the ad share one pod instance.
 */
package jp.melrovio.streaksplayer.ext.voxx;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrevan.android.AdEvent;
import jp.co.lanrevan.android.domain.model.Ad;
import jp.co.lanrevan.android.domain.model.AdPod;
import jp.co.lanrevan.android.domain.model.CompanionAd;
import jp.co.lanrevan.android.domain.model.UniversalAdId;
import jp.melrovio.streaksplayer.model.STRAd;
import jp.melrovio.streaksplayer.model.STRAdPodInfo;
import jp.melrovio.streaksplayer.model.STRCompanionAd;
import jp.melrovio.streaksplayer.model.STRUniversalAdId;

public abstract class AdEventConverter {
    /**
     * Returns null only for a null event; otherwise it always returns a STRAd, even when the event
     * carries no ad. The passed podInfo is updated in place, not copied.
     */
    public static STRAd convert(AdEvent event, STRAdPodInfo podInfo) {

        if (event == null) {
            return null;
        }

        Ad ad = event.getAd();
        STRAd strAd = convertAd(ad);
        // The event type ends up null when the SDK type is null or not among the mapped values.
        strAd.setEventType(convertEventType(event.getType()));


        if (podInfo != null) {
            // The role comes from exact double comparison of the offset: 0 gives PRE_ROLL, -1
            // gives POST_ROLL, and any other value, such as 30.0, gives MID_ROLL.
            strAd.setRole(
                    (podInfo.getTimeOffset() == 0d)
                            ? STRAd.STRAdRoll.PRE_ROLL
                            : (podInfo.getTimeOffset() == -1d)
                            ? STRAd.STRAdRoll.POST_ROLL
                            : STRAd.STRAdRoll.MID_ROLL);
            // adPodInfo情報を加える.
            if (ad != null) {
                // The SDK's maximum duration, total ad count and ad position overwrite the
                // matching fields of the caller's podInfo, so the caller sees them after the call.
                AdPod adPodInfo = ad.getAdPodInfo();
                podInfo.setMaxDuration(adPodInfo.getMaxDuration());
                podInfo.setTotalAds(adPodInfo.getTotalAds());
                podInfo.setAdPosition(adPodInfo.getAdPosition());
            }
        }

        List<CompanionAd> companionAds = event.getCompanionAds();
        List<STRCompanionAd> strCompanions = convertCompanionAds(companionAds);
        // A null result means the event had no companions or an empty list, and the companion
        // field is then left as the fresh STRAd had it.
        if (strCompanions != null) {
            strAd.setCompanionsAds(strCompanions);
        }

        // This runs after the pod fields are filled in, and it also stores a null podInfo.
        strAd.setAdPodInfo(podInfo);
        return strAd;
    }

    /**
     * A null list stays null rather than becoming an empty array; an empty list gives a
     * zero-length array.
     */
    private static String[] toStringArray(List<String> target) {
        if (target == null) {
            return null;
        }
        return target.toArray(new String[]{});
    }

    /**
     * The output array has the same length as the input, and a null input entry leaves null at the
     * same index. For example, [a, null, b] becomes [A, null, B], so positions still line up.
     */
    private static STRUniversalAdId[] toUniversalAdIds(List<UniversalAdId> universalAdIds) {
        if (universalAdIds == null) {
            return null;
        }
        int length = universalAdIds.size();
        STRUniversalAdId[] result = new STRUniversalAdId[length];

        for (int i = 0; i < length; i++) {
            UniversalAdId universalAdId = universalAdIds.get(i);
            if (universalAdId != null) {
                STRUniversalAdId item = new STRUniversalAdId();
                item.setAdIdRegistry(universalAdId.getIdRegistry());
                item.setAdIdValue(universalAdId.getAdIdValue());
                result[i] = item;
            }

        }
        return result;
    }

    /**
     * A null ad yields an empty STRAd instead of null, so convert can set the event type and role
     * without its own null check.
     */
    private static STRAd convertAd(Ad ad) {
        STRAd strAd = new STRAd();
        if (ad == null) {
            return strAd;
        }
        strAd.setAdId(ad.getAdId());
        strAd.setCreativeId(ad.getCreativeId());
        strAd.setCreativeAdId(ad.getCreativeAdId());
        strAd.setUniversalAdIds(toUniversalAdIds(ad.getUniversalAdIds()));
        strAd.setUniversalAdIdRegistry(ad.getUniversalAdIdRegistry());
        strAd.setAdSystem(ad.getAdSystem());
        strAd.setAdWrapperSystems(toStringArray(ad.getAdWrapperSystems()));
        strAd.setAdWrapperCreativeIds(toStringArray(ad.getAdWrapperCreativeIds()));
        strAd.setLinear(ad.isLinear());
        strAd.setSkippable(ad.getCanSkip());
        strAd.setSkipTimeOffset(ad.getSkipTimeOffset());
        strAd.setDescription(ad.getDescription());
        strAd.setTitle(ad.getTitle());
        strAd.setContentType(ad.getContentType());
        strAd.setAdvertiserName(ad.getAdvertiserName());
        strAd.setSurveyUrl(ad.getSurveyUrl());
        strAd.setVastMediaWidth(ad.getVastMediaWidth());
        strAd.setVastMediaHeight(ad.getVastMediaHeight());
        // The bitrate is narrowed to int before it is stored.
        strAd.setVastMediaBitrate((int) ad.getVastMediaBitrate());
        strAd.setDuration(ad.getDuration());
        strAd.setVoxxClickthroughUrl(ad.getClickThroughUrl());
        strAd.setVerticalAd(ad.isVerticalAd());
        return strAd;
    }

    /**
     * Both a null list and an empty list return null, never an empty list.
     */
    private static List<STRCompanionAd> convertCompanionAds(List<CompanionAd> companionAds) {
        if (companionAds == null) {
            return null;
        }

        if (companionAds.size() <= 0) {
            return null;
        }

        List<STRCompanionAd> strCompanions = new ArrayList<>();
        for (CompanionAd ad : companionAds) {
            STRCompanionAd strCompanion = new STRCompanionAd();

            String htmlResource = ad.getHtmlResource();
            String iFrameResource = ad.getIFrameResource();

            // An HTML resource wins over an iframe resource; when both are null, the resource
            // value is not set at all.
            if (htmlResource != null) {
                strCompanion.setResourceValue(htmlResource);
            } else if (iFrameResource != null) {
                strCompanion.setResourceValue(iFrameResource);
            }

            strCompanion.setApiFramework(ad.getApiFramework());

            Integer width = ad.getWidth();
            Integer height = ad.getHeight();
            // Width and height are boxed in the SDK, so each is copied only when present and
            // otherwise keeps the companion's default.
            if (width != null) {
                strCompanion.setWidth(width);
            }
            if (height != null) {
                strCompanion.setHeight(height);
            }

            strCompanion.setCompanionClickThrough(ad.getCompanionClickThrough());

            // The static resource URL is set only when both the resource and its URL exist.
            if (ad.getStaticResource() != null && ad.getStaticResource().getUrl() != null) {
                strCompanion.setStaticResource(ad.getStaticResource().getUrl());
            }

            strCompanions.add(strCompanion);
        }

        return strCompanions;

    }

    /**
     * Each listed SDK type maps to the STRAd constant of the same name.
     */
    private static STRAd.STRAdEventType convertEventType(AdEvent.AdEventType eventType) {
        if (eventType == null) return null;
        switch (eventType) {
            case ALL_ADS_COMPLETED:
                return STRAd.STRAdEventType.ALL_ADS_COMPLETED;
            case CLICKED:
                return STRAd.STRAdEventType.CLICKED;
            case COMPLETED:
                return STRAd.STRAdEventType.COMPLETED;
            case CONTENT_PAUSE_REQUESTED:
                return STRAd.STRAdEventType.CONTENT_PAUSE_REQUESTED;
            case CONTENT_RESUME_REQUESTED:
                return STRAd.STRAdEventType.CONTENT_RESUME_REQUESTED;
            case FIRST_QUARTILE:
                return STRAd.STRAdEventType.FIRST_QUARTILE;
            case AD_BREAK_READY:
                return STRAd.STRAdEventType.AD_BREAK_READY;
            case MIDPOINT:
                return STRAd.STRAdEventType.MIDPOINT;
            case PAUSED:
                return STRAd.STRAdEventType.PAUSED;
            case RESUMED:
                return STRAd.STRAdEventType.RESUMED;
            case PLAY_AD:
                return STRAd.STRAdEventType.PLAY_AD;
            case STARTED:
                return STRAd.STRAdEventType.STARTED;
            case TAPPED:
                return STRAd.STRAdEventType.TAPPED;
            case ICON_TAPPED:
                return STRAd.STRAdEventType.ICON_TAPPED;
            case THIRD_QUARTILE:
                return STRAd.STRAdEventType.THIRD_QUARTILE;
            case LOADED:
                return STRAd.STRAdEventType.LOADED;
            case AD_PROGRESS:
                return STRAd.STRAdEventType.AD_PROGRESS;
            case AD_BUFFERING:
                return STRAd.STRAdEventType.AD_BUFFERING;
            case AD_BREAK_STARTED:
                return STRAd.STRAdEventType.AD_BREAK_STARTED;
            case AD_BREAK_ENDED:
                return STRAd.STRAdEventType.AD_BREAK_ENDED;
            case COMPANION_AD_CLICKED:
                return STRAd.STRAdEventType.COMPANION_AD_CLICKED;
            case COMPANION_AD_CREATED:
                return STRAd.STRAdEventType.COMPANION_AD_CREATED;
            case PRE_LOAD_AD:
                return STRAd.STRAdEventType.PRE_LOAD_AD;
        }
        // Reached for any SDK type not listed in the switch, so unmapped types also become null.
        return null;
    }
}
