/*
 * Keeps its own copy of the manager's ad breaks, the AdGroup due now, the state of the ad that is
 * playing, and whether the content has reached its end. The two find methods refresh
 * contentCompleted from the position, ask an AdBreakFinder for the due breaks, and wrap a
 * non-empty result in a new AdGroup or clear the group. updateAdGroup splices breaks made from a
 * pod into both the full list and the group. The remaining queries read either the ad state or the
 * states of all breaks.
 */
package jp.co.lanrevan.android.interfaces;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrevan.android.domain.model.Ad;
import jp.co.lanrevan.android.domain.model.VASTData;
import jp.co.lanrevan.android.domain.model.vmap.AdBreak;
import jp.co.lanrevan.android.infrastructure.setting.AdsRenderingSettings;
import jp.co.lanrevan.android.presentation.AdBreakFinder;

/**
 * The playback state of one ad manager: all its ad breaks, the group of breaks due now and the
 * state of the ad playing.
 */
public class AdPlaybackState {
    public enum AdState {
        INIT,
        STARTED,
        PLAYING,
        PAUSED,
        ENDED,
        SKIPPED
    }

    private final List<AdBreak> adBreaks;
    private AdGroup adGroup;
    private AdState adState = AdState.INIT;
    private boolean contentCompleted = false;

    public AdPlaybackState(List<AdBreak> adBreaks) {
        // The list is copied so that splices made by updateAdGroup leave the caller's list alone.
        // A null list becomes empty, and isAllAdBreakEnded then returns true.
        this.adBreaks = adBreaks != null ? new ArrayList<>(adBreaks) : new ArrayList<>();
    }

    public AdGroup getAdGroup() {
        return adGroup;
    }

    public void findPlayableAdGroup(float currentTime, float duration, AdBreakFinder finder) {
        updateContentCompleted(currentTime, duration);
        // The content start position is always passed as 0. When contentCompleted is true,
        // DefaultAdBreakFinder picks the post-rolls.
        setAdGroup(finder.findPlayableAdBreaks(currentTime, 0f, duration, adBreaks, contentCompleted));
    }

    public void findPlayableVmapAdGroup(float currentTime, float previousTime, float duration,
                                        AdBreakFinder finder, int vmapPrefetchTime) {
        updateContentCompleted(currentTime, duration);
        // contentCompleted is refreshed here but not passed to the finder, so it only feeds
        // hasContentCompleted.
        setAdGroup(finder.findPlayableVmapAdBreaks(currentTime, previousTime, duration, adBreaks, vmapPrefetchTime));
    }

    private void setAdGroup(List<AdBreak> found) {
        // An empty result clears the group, so getAdGroup returns null while nothing is due.
        adGroup = found.isEmpty() ? null : new AdGroup(found);
    }

    private void updateContentCompleted(float currentTime, float duration) {
        // For example, a duration of 60 and a position of 60.0 give true; a duration of 0 or less
        // never counts as completed.
        contentCompleted = duration > 0f && currentTime >= duration;
    }

    /** Puts the breaks made from the VAST ads of a pod in place of the current break. */
    public void updateAdGroup(List<AdBreak> newAdBreaks) {
        if (adGroup == null) {
            // With no group yet, the new breaks become the group and are appended to the end of
            // the full list.
            adGroup = new AdGroup(new ArrayList<>(newAdBreaks));
            adBreaks.addAll(newAdBreaks);
            return;
        }
        AdBreak current = adGroup.getAdBreak();
        // The pod's breaks take the place of the current break in the full list. For example, [A,
        // B, C] with current B and new [B1, B2] becomes [A, B1, B2, C].
        int i = current == null ? -1 : adBreaks.indexOf(current);
        if (i >= 0) {
            adBreaks.remove(i);
            adBreaks.addAll(i, newAdBreaks);
        } else {
            adBreaks.addAll(newAdBreaks);
        }
        // setAdBreaks resets the group's cursor, so the first break of the pod becomes current.
        adGroup.setAdBreaks(new ArrayList<>(newAdBreaks));
    }

    public void onAdGroupComplete() {
        adGroup = null;
    }

    public void updateAdState(AdState state) {
        adState = state;
    }

    public boolean hasAdStarted() {
        return adState == AdState.STARTED;
    }

    public boolean isAdPlaying() {
        return adState == AdState.PLAYING;
    }

    public boolean hasAdEnded() {
        return adState == AdState.ENDED;
    }

    public boolean isAdSkipped() {
        return adState == AdState.SKIPPED;
    }

    public boolean hasContentCompleted() {
        return contentCompleted;
    }

    public boolean isPostRollPlayed() {
        for (AdBreak adBreak : adBreaks) {
            // Returns true as soon as any post-roll is found in the PLAYED state.
            if (adBreak.isPostRoll() && adBreak.getState() == AdBreak.AdBreakState.PLAYED) {
                return true;
            }
        }
        return false;
    }

    public boolean isAllAdBreakEnded() {
        for (AdBreak adBreak : adBreaks) {
            // An empty list of breaks gives true.
            if (adBreak.getState() != AdBreak.AdBreakState.PLAYED) {
                return false;
            }
        }
        return true;
    }

    /** The first ad of the current group, built from the first of the fetched VAST documents. */
    public Ad getFirstAdInAdGroup(Context context, List<VASTData> vastDataList, AdsRenderingSettings settings) {
        // Only the first VAST document in the list is used.
        if (adGroup == null || vastDataList.isEmpty()) {
            return null;
        }
        return adGroup.getVastAd(context, vastDataList.get(0), settings);
    }
}
