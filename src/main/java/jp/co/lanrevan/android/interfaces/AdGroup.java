/*
 * Walks a list of ad breaks with a cursor: getAdBreak returns the break at the cursor,
 * onAdBreakComplete advances it, and setAdBreaks and restoreAdBreakState put it back to 0. When
 * VAST data arrives for the current break, withVastData stores it in that break's AdSource,
 * creating one if needed. AdDataHelper then builds the ad or the companions from that break, along
 * with the cursor and the group size. getNextAdUrl looks one break ahead so that its media can be
 * loaded early. Missing rendering settings fall back to a new AdsRenderingSettingsImpl.
 */
package jp.co.lanrevan.android.interfaces;

import android.content.Context;

import java.util.List;

import jp.co.lanrevan.android.domain.model.Ad;
import jp.co.lanrevan.android.domain.model.AdData;
import jp.co.lanrevan.android.domain.model.BaseAdMedia;
import jp.co.lanrevan.android.domain.model.CompanionAd;
import jp.co.lanrevan.android.domain.model.LinearAdMedia;
import jp.co.lanrevan.android.domain.model.VASTData;
import jp.co.lanrevan.android.domain.model.vmap.AdBreak;
import jp.co.lanrevan.android.domain.model.vmap.AdSource;
import jp.co.lanrevan.android.infrastructure.setting.AdsRenderingSettings;
import jp.co.lanrevan.android.infrastructure.setting.AdsRenderingSettingsImpl;
import jp.co.lanrevan.android.protocol.helper.AdDataHelper;

/**
 * The ad breaks due at one cue point, played one after the other.
 */
public class AdGroup {
    private List<AdBreak> adBreaks;
    /**
     * onAdBreakComplete does not bound the cursor, so every read compares it with the list size
     * first.
     */
    private int index = 0;

    public AdGroup(List<AdBreak> adBreaks) {
        this.adBreaks = adBreaks;
    }

    List<AdBreak> getAdBreaks() {
        return adBreaks;
    }

    void setAdBreaks(List<AdBreak> adBreaks) {
        this.adBreaks = adBreaks;
        // The cursor indexed the old list, so it restarts at the first of the new breaks.
        this.index = 0;
    }

    /** The break playing now, or null once all have been played. */
    public AdBreak getAdBreak() {
        return index < adBreaks.size() ? adBreaks.get(index) : null;
    }

    public AdBreak getNextAdBreak() {
        // For example, with 3 breaks and index 1 this returns the break at 2; with index 2 it
        // returns null.
        return index + 1 < adBreaks.size() ? adBreaks.get(index + 1) : null;
    }

    public boolean hasNextAdBreakInAdGroup() {
        return index + 1 < adBreaks.size();
    }

    public boolean hasMoreAdBreaksInAdGroup() {
        // True while the cursor still points at a break, and false once onAdBreakComplete has run
        // once per break.
        return index < adBreaks.size();
    }

    /** Moves on to the next break. */
    public void onAdBreakComplete() {
        index++;
    }

    public void updateAdBreakState(AdBreak.AdBreakState state) {
        AdBreak adBreak = getAdBreak();
        // Once the cursor has passed the last break, nothing is updated.
        if (adBreak != null) {
            adBreak.setState(state);
        }
    }

    /** Makes the whole group playable again, for ads that are replayed. */
    public void restoreAdBreakState() {
        for (AdBreak adBreak : adBreaks) {
            adBreak.setState(AdBreak.AdBreakState.NOT_LOADED);
        }
        // With the cursor back at 0, getAdBreak again returns the first break, now in the
        // NOT_LOADED state.
        index = 0;
    }

    /** The ad to play from the VAST data fetched for the current break. */
    public Ad getVastAd(Context context, VASTData vastData, AdsRenderingSettings settings) {
        // When every break has been played, withVastData returns null, and that null is passed on
        // to AdDataHelper unchanged.
        AdBreak adBreak = withVastData(vastData);
        return AdDataHelper.INSTANCE.createAdFor(context, adBreak, index, adBreaks.size(), orDefault(settings));
    }

    public List<CompanionAd> getCompanionAd(VASTData vastData) {
        return AdDataHelper.INSTANCE.createCompanionAdFor(withVastData(vastData));
    }

    /** The media URL of the ad after the given break, so that it can be loaded ahead. */
    public String getNextAdUrl(AdBreak adBreak, AdsRenderingSettings settings) {
        // indexOf compares with equals, and a break outside the group gives -1. For example, with
        // 2 breaks, passing the second gives i + 1 = 2 >= 2, so the result is null.
        int i = adBreaks.indexOf(adBreak);
        if (i < 0 || i + 1 >= adBreaks.size()) {
            return null;
        }
        AdSource adSource = adBreaks.get(i + 1).getAdSource();
        VASTData vastData = adSource == null ? null : adSource.getVastAdData();
        List<AdData> ads = vastData == null ? null : vastData.getAds();
        if (ads == null || ads.isEmpty()) {
            return null;
        }
        // Only the first ad of the next break's inline VAST data is checked, and only linear media
        // yields a URL.
        BaseAdMedia media = AdDataHelper.INSTANCE.getAdMediaFromAd(ads.get(0));
        return media instanceof LinearAdMedia ? ((LinearAdMedia) media).findMediaUrl(orDefault(settings)) : null;
    }

    private AdBreak withVastData(VASTData vastData) {
        AdBreak adBreak = getAdBreak();
        if (adBreak == null) {
            return null;
        }
        if (adBreak.getAdSource() == null) {
            adBreak.setAdSource(new AdSource());
        }
        adBreak.getAdSource().setVastAdData(vastData);
        return adBreak;
    }

    private static AdsRenderingSettings orDefault(AdsRenderingSettings settings) {
        return settings != null ? settings : new AdsRenderingSettingsImpl();
    }
}
