package jp.melrovio.streaksplayer.imaad.model.vast;

import java.io.Serializable;

import jp.melrovio.streaksplayer.imaad.xml.XMLDomParseException;
import jp.melrovio.streaksplayer.imaad.xml.XMLObject;

/**
 * One Creative of an ad: its place in the sequence and its linear ad (null for other kinds). A
 * creative is marked once it has been shown.
 */
public class Creative implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public int sequense;
    public LinearAd linearAd;
    private boolean appeared;

    private Creative() {
    }

    public Creative(XMLObject creative) throws XMLDomParseException {
        id = creative.getAttribute("id");
        String sequence = creative.getAttribute("sequence");
        try {
            sequense = sequence == null ? 0 : Integer.parseInt(sequence.trim());
        } catch (NumberFormatException e) {
            sequense = 0;
        }
        XMLObject linear = creative.optChild("Linear");
        if (linear != null) {
            linearAd = new LinearAd(linear);
        }
    }

    /**
     * The creative of a VAST 1 Video element.
     */
    public static Creative createFromVideoLinearAd(LinearAd linearAd) {
        Creative creative = new Creative();
        creative.linearAd = linearAd;
        return creative;
    }

    public boolean isAppeared() {
        return appeared;
    }

    public void setAppeared() {
        appeared = true;
    }
}
