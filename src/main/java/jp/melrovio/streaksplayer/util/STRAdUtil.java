/*
 * Converts ad data for the SDK with stateless static methods. convertImaAd copies an IMA AdEvent's
 * ad into an STRAd and maps the event type through toEventType by enum name. convertSSAIAd builds
 * an STRAd, and its pod info, from a server-side Ad2. getCompanionAdSlots turns the app's slot
 * params into IMA CompanionAdSlot objects created by the IMA factory singleton.
 */
package jp.melrovio.streaksplayer.util;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.UniversalAdId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.melrovio.streaksplayer.model.STRAd;
import jp.melrovio.streaksplayer.model.STRAdPodInfo;
import jp.melrovio.streaksplayer.model.STRUniversalAdId;
import jp.melrovio.streaksplayer.player.CompanionAdSlotParams;
import jp.melrovio.streaksplayer.ssai.api.ad.Ad2;

/**
 * Turns the ads of the ad libraries into the SDK's STRAd, and companion slot params into IMA's
 * companion ad slots.
 */
public final class STRAdUtil {

    private STRAdUtil() {}

    /**
     * One IMA companion slot per params entry; empty for null.
     */
    public static Collection<CompanionAdSlot> getCompanionAdSlots(List<CompanionAdSlotParams> slots) {
        List<CompanionAdSlot> companionAdSlots = new ArrayList<>();
        if (slots == null) {
            return companionAdSlots;
        }
        // One factory instance creates every slot.
        ImaSdkFactory factory = ImaSdkFactory.getInstance();
        for (CompanionAdSlotParams params : slots) {
            // Null entries and entries without a container are skipped, so the result can be
            // shorter than the input.
            if (params == null || params.getContainer() == null) {
                continue;
            }
            CompanionAdSlot slot = factory.createCompanionAdSlot();
            slot.setContainer(params.getContainer());
            slot.setSize(params.getWidth(), params.getHeight());
            companionAdSlots.add(slot);
        }
        return companionAdSlots;
    }

    /**
     * The STRAd of an IMA ad event; the event type is the IMA type of the same name (null for
     * types the SDK does not know). adString is the IMA ad's own description.
     */
    public static STRAd convertImaAd(AdEvent adEvent, STRAd.STRAdRoll adRoll, STRAdPodInfo podInfo) {
        STRAd strAd = new STRAd();
        // The type, roll and pod info are set before the null-ad check, so ad-less events still
        // carry them.
        strAd.setEventType(toEventType(adEvent.getType()));
        strAd.setRole(adRoll);
        strAd.setAdPodInfo(podInfo);
        Ad ad = adEvent.getAd();
        if (ad == null) {
            // With no ad, the STRAd keeps only those three fields.
            return strAd;
        }
        strAd.setAdId(ad.getAdId());
        strAd.setCreativeId(ad.getCreativeId());
        strAd.setCreativeAdId(ad.getCreativeAdId());
        // Each IMA universal ID is copied into a new STRUniversalAdId in the same order; a null
        // array leaves the field unset.
        UniversalAdId[] universalAdIds = ad.getUniversalAdIds();
        if (universalAdIds != null) {
            STRUniversalAdId[] ids = new STRUniversalAdId[universalAdIds.length];
            for (int i = 0; i < universalAdIds.length; i++) {
                STRUniversalAdId id = new STRUniversalAdId();
                id.setAdIdRegistry(universalAdIds[i].getAdIdRegistry());
                id.setAdIdValue(universalAdIds[i].getAdIdValue());
                ids[i] = id;
            }
            strAd.setUniversalAdIds(ids);
        }
        strAd.setUniversalAdIdRegistry(ad.getUniversalAdIdRegistry());
        strAd.setAdSystem(ad.getAdSystem());
        strAd.setAdWrapperSystems(ad.getAdWrapperSystems());
        strAd.setAdWrapperCreativeIds(ad.getAdWrapperCreativeIds());
        strAd.setLinear(ad.isLinear());
        strAd.setSkippable(ad.isSkippable());
        strAd.setSkipTimeOffset(ad.getSkipTimeOffset());
        strAd.setDescription(ad.getDescription());
        strAd.setTitle(ad.getTitle());
        strAd.setContentType(ad.getContentType());
        strAd.setAdvertiserName(ad.getAdvertiserName());
        strAd.setSurveyUrl(ad.getSurveyUrl());
        strAd.setVastMediaWidth(ad.getVastMediaWidth());
        strAd.setVastMediaHeight(ad.getVastMediaHeight());
        strAd.setVastMediaBitrate(ad.getVastMediaBitrate());
        strAd.setDuration(ad.getDuration());
        // An ad counts as vertical only when its media is strictly taller than it is wide;
        // 720x1280 is vertical and a square is not.
        strAd.setVerticalAd(ad.getVastMediaHeight() > ad.getVastMediaWidth());
        strAd.setAdString(ad.toString());
        return strAd;
    }

    /**
     * Matching goes by constant name, so an STRAdEventType constant must be spelled exactly like
     * its IMA counterpart; valueOf throws for unknown names, and the catch turns that into null.
     */
    private static STRAd.STRAdEventType toEventType(AdEvent.AdEventType type) {
        if (type == null) {
            return null;
        }
        try {
            return STRAd.STRAdEventType.valueOf(type.name());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The STRAd of a server-side ad; its pod info comes from the ad's avail.
     */
    public static STRAd convertSSAIAd(STRAd.STRAdEventType eventType, STRAd.STRAdRoll adRoll, Ad2 ad) {
        STRAd strAd = new STRAd();
        strAd.setEventType(eventType);
        strAd.setRole(adRoll);
        // A null ad gives an STRAd with only the event type and role.
        if (ad == null) {
            return strAd;
        }
        strAd.setAdId(ad.adId);
        strAd.setCreativeId(ad.creativeId);
        strAd.setAdSystem(ad.adSystem);
        strAd.setTitle(ad.adTitle);
        strAd.setDuration(ad.durationInSeconds);
        // Every server-side ad is marked linear.
        strAd.setLinear(true);
        if (ad.podInfo != null) {
            STRAdPodInfo podInfo = new STRAdPodInfo();
            podInfo.setPodIndex(ad.podInfo.podIndex);
            // The ad position takes the pod index as well, so both fields hold the same number.
            podInfo.setAdPosition(ad.podInfo.podIndex);
            podInfo.setTotalAds(ad.podInfo.podCount);
            podInfo.setMaxDuration(ad.podInfo.durationSeconds);
            // The time offset is this ad's own start time, not one taken from the pod.
            podInfo.setTimeOffset(ad.startTimeInSeconds);
            strAd.setAdPodInfo(podInfo);
        }
        return strAd;
    }
}
