/*
 * Holds a VMAP playlist of AdBreaks, built from an explicit list, a single ad tag URL, a single
 * VAST, or a parsed VMAP element. Playback code queries it: breaks by preroll, postroll or exact
 * offset, and the first break not yet marked appeared at start, at end, or once its offset has
 * passed. Lookups read each break's appeared flag, so their results change as callers set or reset
 * it. Playlist order is kept and single-break lookups return the first match.
 */
package jp.melrovio.streaksplayer.imaad.model.vmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.melrovio.streaksplayer.imaad.model.vast.VAST;
import jp.melrovio.streaksplayer.imaad.xml.XMLArray;
import jp.melrovio.streaksplayer.imaad.xml.XMLDomParseException;
import jp.melrovio.streaksplayer.imaad.xml.XMLObject;

public class VMAP implements Serializable {

    private static final String TAG = VMAP.class.getSimpleName();
    private static final long serialVersionUID = -6433104116269007175L;

    public String version;
    public ArrayList<AdBreak> playlist;

    /**
     * Copies into a new list so later changes to the argument don't affect the playlist; the
     * breaks themselves are shared.
     */
    public VMAP(List<AdBreak> playlist) {
        super();
        this.playlist = new ArrayList<>(playlist);
    }

    public VMAP(String adTagURI) {
        super();
        this.playlist = new ArrayList<>();
        AdBreak ab = AdBreak.createPreAdBreakWithAdTag(adTagURI);
        this.playlist.add(ab);
    }

    public VMAP(VAST vast) {
        super();

        this.playlist = new ArrayList<>();
        AdBreak ab = AdBreak.createStartBreak(vast);
        this.playlist.add(ab);
    }

    /**
     * Breaks are parsed in document order; an exception from any one aborts the whole VMAP, while
     * no AdBreak children gives an empty playlist.
     */
    public VMAP(XMLObject vmap) throws XMLDomParseException {
        super();

        this.version = vmap.getAttribute("version");
        this.playlist = new ArrayList<>();
        XMLArray adBreakXMLs = vmap.getChildArray("AdBreak");
        if(adBreakXMLs != null) {
            for (Object adBreakXML : adBreakXMLs) {
                AdBreak adBreak = new AdBreak((XMLObject) adBreakXML);
                this.playlist.add(adBreak);
            }
        }
    }

    /**
     * 0 selects "start" breaks and -1 selects "end" breaks; any other value needs exact float
     * equality, so 30.0f matches only a break whose getFloatOffset() is 30.0f. Non-linear breaks
     * are skipped and the appeared flag is ignored.
     */
    public List<AdBreak> getAdBreaks(float breakTime){
        List<AdBreak> adBreaks = new ArrayList<>();
        for (int i = 0, n = this.playlist.size(); i < n; i++) {
            AdBreak adBreak = this.playlist.get(i);
            if(!adBreak.isLinear()){
                continue;
            }
            if(breakTime == 0.0f){
                // preroll広告
                if(adBreak.timeOffset.isStart()){
                    adBreaks.add(adBreak);
                }
            } else if (breakTime == -1){
                // postroll広告
                if(adBreak.timeOffset.isEnd()){
                    adBreaks.add(adBreak);
                }
            } else if (breakTime == adBreak.timeOffset.getFloatOffset()){
                adBreaks.add(adBreak);
            }
        }
        return adBreaks;
    }


    public AdBreak getStartLinearAdbreak(){

        for (AdBreak  adBreak : this.playlist) {
            if(adBreak.isLinear()
                && !adBreak.isAppeared()
                && adBreak.timeOffset.isStart()){
                return adBreak;
            }
        }
        return null;
    }

    /**
     * Unlike the other lookups this one does not require a linear break.
     */
    public AdBreak getEndAdBreak(){
        for (AdBreak  adBreak : this.playlist) {
            if(!adBreak.isAppeared()
                    && adBreak.timeOffset.isEnd()){
                return adBreak;
            }
        }
        return null;
    }

    /**
     * Returns the first linear, not yet appeared break that TimeOffset reports as passed, or null.
     */
    public AdBreak getNextLinearAdBreak(final int interval, final int currentPosition){
        for (AdBreak  adBreak : this.playlist) {
            if(adBreak.isLinear()
                    && !adBreak.isAppeared()
                    && adBreak.isOvered(interval, currentPosition)){
                return adBreak;
            }
        }
        return null;
    }

    /**
     * Start breaks are included; end breaks are left out.
     */
    public List<AdBreak> getNotAppearedAdBreaks(){
        List<AdBreak> adBreaks = new ArrayList<>();
        for (AdBreak  adBreak : this.playlist) {
            if(adBreak.isLinear()
                    && ! adBreak.isAppeared()
                    && ! adBreak.timeOffset.isEnd()){
                adBreaks.add(adBreak);
            }
        }
        return adBreaks;
    }
}
