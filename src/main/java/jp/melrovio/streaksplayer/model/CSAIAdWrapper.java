package jp.melrovio.streaksplayer.model;

import jp.melrovio.streaksplayer.imaad.model.vmap.AdBreak;

/**
 * One client-side ad at a position of the content: the ad (tag URL and offset), the VMAP break it
 * came from (null for ads not from a VMAP), and where its slot ends in the content (ms; the start
 * position when the slot has no length).
 */
public class CSAIAdWrapper {
    public final STRCSAIAd ad;
    public final AdBreak adBreak;
    private final long endOffsetMs;

    public CSAIAdWrapper(STRCSAIAd ad, AdBreak adBreak, long endOffsetMs) {
        this.ad = ad;
        this.adBreak = adBreak;
        this.endOffsetMs = endOffsetMs;
    }

    public long getEndOffsetMs() {
        return endOffsetMs;
    }
}
