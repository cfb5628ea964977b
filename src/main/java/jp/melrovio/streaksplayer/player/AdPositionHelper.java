package jp.melrovio.streaksplayer.player;

import androidx.media3.common.C;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.melrovio.streaksplayer.imaad.AdsManager2;
import jp.melrovio.streaksplayer.imaad.model.vmap.AdBreak;
import jp.melrovio.streaksplayer.imaad.model.vmap.VMAP;
import jp.melrovio.streaksplayer.model.CSAIAdWrapper;
import jp.melrovio.streaksplayer.model.DateRangeParams;
import jp.melrovio.streaksplayer.model.STRCSAIAd;

/**
 * Builds the client-side ad schedule of the composite player: a map from content position (ms)
 * to the ads played there, from the VMAP breaks and the VAST ads of the playback answer, and from
 * the SCTE-35 date ranges of a live HLS stream. An ad's offset type (see STRCSAIAd) says how its
 * position is found: 0 start, -1 end, 2 seconds, 3 rate of the duration, 1 a date range cue.
 */
final class AdPositionHelper {

    private AdPositionHelper() {}

    private static int offsetTypeOf(List<CSAIAdWrapper> ads) {
        return ads == null || ads.isEmpty() || ads.get(0).ad == null ? -2 : ads.get(0).ad.getOffsetType();
    }

    /**
     * The entries whose ads have one of the offset types.
     */
    static SortedMap<Long, List<CSAIAdWrapper>> selectAds(SortedMap<Long, List<CSAIAdWrapper>> ads, int[] offsetTypes) {
        SortedMap<Long, List<CSAIAdWrapper>> selected = new TreeMap<>();
        if (ads == null) {
            return selected;
        }
        for (Map.Entry<Long, List<CSAIAdWrapper>> entry : ads.entrySet()) {
            int type = offsetTypeOf(entry.getValue());
            for (int offsetType : offsetTypes) {
                if (type == offsetType) {
                    selected.put(entry.getKey(), entry.getValue());
                    break;
                }
            }
        }
        return selected;
    }

    private static long positionOf(STRCSAIAd ad, long contentDurationMs) {
        switch (ad.getOffsetType()) {
            case 0:
                return 0;
            case -1:
                return contentDurationMs > 0 && contentDurationMs != C.TIME_UNSET ? contentDurationMs : Long.MAX_VALUE;
            case 2:
                return ad.getTimeOffsetS() == null ? -1 : (long) (ad.getTimeOffsetS() * 1000);
            case 3:
                if (ad.getTimeOffsetRate() == null || contentDurationMs <= 0 || contentDurationMs == C.TIME_UNSET) {
                    return -1;
                }
                return (long) (contentDurationMs * ad.getTimeOffsetRate() / 100f);
            default:
                return -1;
        }
    }

    private static void put(SortedMap<Long, List<CSAIAdWrapper>> map, long position, CSAIAdWrapper ad) {
        List<CSAIAdWrapper> ads = map.get(position);
        if (ads == null) {
            ads = new ArrayList<>();
            map.put(position, ads);
        }
        ads.add(ad);
    }

    private static String timeOffsetText(float offsetSec) {
        if (offsetSec == 0f) {
            return "start";
        }
        if (offsetSec == -1f) {
            return "end";
        }
        long seconds = (long) offsetSec;
        return String.format(java.util.Locale.US, "%02d:%02d:%02d.%03d", seconds / 3600, (seconds / 60) % 60,
                seconds % 60, (long) ((offsetSec - seconds) * 1000));
    }

    /**
     * One wrapper per ad tag of each linear VMAP break at the given break time.
     */
    private static List<CSAIAdWrapper> vmapAds(VMAP vmap, float breakTime, long position) {
        List<CSAIAdWrapper> ads = new ArrayList<>();
        if (vmap == null) {
            return ads;
        }
        for (AdBreak adBreak : vmap.getAdBreaks(breakTime)) {
            String url = adBreak.adSource == null ? null : adBreak.adSource.adTagURI;
            if (url == null || url.isEmpty()) {
                continue;
            }
            ads.add(new CSAIAdWrapper(new STRCSAIAd("vast", url, timeOffsetText(breakTime)), adBreak, position));
        }
        return ads;
    }

    /**
     * The VMAP pre-roll ads first, then the start ads of the playback answer.
     */
    static List<CSAIAdWrapper> selectPriRolls(AdsManager2.VmapResult result, List csaiAds) {
        List<CSAIAdWrapper> preRolls = new ArrayList<>();
        if (result != null && result.getUrls() != null && result.getUrls().contains(0f)) {
            preRolls.addAll(vmapAds(result.getVmap(), 0f, 0));
        }
        if (csaiAds != null) {
            for (Object item : csaiAds) {
                STRCSAIAd ad = (STRCSAIAd) item;
                if (ad != null && ad.getTypeFlg() == 0 && ad.isEnable() && ad.getOffsetType() == 0) {
                    preRolls.add(new CSAIAdWrapper(ad, null, 0));
                }
            }
        }
        return preRolls;
    }

    /**
     * The schedule of the VMAP breaks and the VAST ads of the playback answer over content of the
     * given duration (ms; TIME_UNSET when unknown, which leaves rate ads for updateRateAd).
     */
    static SortedMap<Long, List<CSAIAdWrapper>> mergeAds(AdsManager2.VmapResult result, List csaiAds, long contentDurationMs) {
        SortedMap<Long, List<CSAIAdWrapper>> map = new TreeMap<>();
        if (result != null && result.getUrls() != null) {
            for (Float breakTime : result.getUrls()) {
                if (breakTime == null) {
                    continue;
                }
                STRCSAIAd probe = new STRCSAIAd("vast", "", timeOffsetText(breakTime));
                long position = positionOf(probe, contentDurationMs);
                if (position < 0) {
                    continue;
                }
                for (CSAIAdWrapper ad : vmapAds(result.getVmap(), breakTime, position)) {
                    put(map, position, ad);
                }
            }
        }
        if (csaiAds != null) {
            for (Object item : csaiAds) {
                STRCSAIAd ad = (STRCSAIAd) item;
                if (ad == null || ad.getTypeFlg() != 0 || !ad.isEnable() || ad.getOffsetType() == 1) {
                    continue;
                }
                long position = positionOf(ad, contentDurationMs);
                if (ad.getOffsetType() == 3 && position < 0) {
                    position = 0;
                }
                if (position < 0) {
                    continue;
                }
                put(map, position, new CSAIAdWrapper(ad, null, position));
            }
        }
        return map;
    }

    /**
     * Moves the rate ads (offset type 3) to their place in content of the given duration.
     */
    static SortedMap<Long, List<CSAIAdWrapper>> updateRateAd(SortedMap<Long, List<CSAIAdWrapper>> ads, long contentDurationMs) {
        SortedMap<Long, List<CSAIAdWrapper>> updated = new TreeMap<>();
        for (Map.Entry<Long, List<CSAIAdWrapper>> entry : ads.entrySet()) {
            for (CSAIAdWrapper ad : entry.getValue()) {
                if (ad == null || ad.ad == null || ad.ad.getOffsetType() != 3) {
                    put(updated, entry.getKey(), ad);
                    continue;
                }
                long position = positionOf(ad.ad, contentDurationMs);
                long key = position < 0 ? entry.getKey() : position;
                put(updated, key, new CSAIAdWrapper(ad.ad, ad.adBreak, key));
            }
        }
        return updated;
    }

    /**
     * The VAST ad of the playback answer that is played on SCTE-35 cues (offset type 1); null when
     * there is none.
     */
    static STRCSAIAd selectScteAd(List csaiAds) {
        if (csaiAds == null) {
            return null;
        }
        for (Object item : csaiAds) {
            STRCSAIAd ad = (STRCSAIAd) item;
            if (ad != null && ad.getTypeFlg() == 0 && ad.isEnable() && ad.getOffsetType() == 1) {
                return ad;
            }
        }
        return null;
    }

    /**
     * The SCTE-35 ad breaks of the playlist's date ranges: at each break's start (ms in the window,
     * after startOffsetMs) the SCTE ad plays until the break's end. rangeList gets each break's
     * {start, end}. Breaks whose start cannot be placed are left out.
     */
    static SortedMap<Long, List<CSAIAdWrapper>> convertDateRangeToCSAIAd(List rangeList, HlsMediaPlaylist playlist,
                                                                        long startOffsetMs, boolean hasEndTag, STRCSAIAd scteAd) {
        SortedMap<Long, List<CSAIAdWrapper>> map = new TreeMap<>();
        if (playlist == null || scteAd == null) {
            return map;
        }
        DateRangeParams[] params = DateRangeParams.ofPlaylist(playlist);
        for (HlsMediaPlaylist.Segment segment : playlist.segments) {
            for (DateRangeParams param : DateRangeParams.inSegment(params, playlist, segment)) {
                if (!param.isAdInsertion()) {
                    continue;
                }
                long startMs = segment.relativeStartTimeUs / 1000 + startOffsetMs;
                float durationSec = parseSeconds(param.plannedDuration != null ? param.plannedDuration : param.duration);
                long endMs = startMs + (long) (durationSec * 1000);
                rangeList.add(new long[]{startMs, endMs});
                put(map, startMs, new CSAIAdWrapper(scteAd, null, endMs));
            }
        }
        return map;
    }

    private static float parseSeconds(String text) {
        try {
            return text == null ? 0 : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
