package jp.melrovio.streaksplayer.imaad.model.vast;

import java.io.Serializable;

import jp.melrovio.streaksplayer.imaad.xml.XMLDomParseException;
import jp.melrovio.streaksplayer.imaad.xml.XMLObject;

/**
 * A VAST document (or VAST 1's VideoAdServingTemplate): its first Ad; null when it has none.
 */
public class VAST implements Serializable {
    private static final long serialVersionUID = 1L;

    public String version;
    public Ad ad;

    public VAST(XMLObject vast) throws XMLDomParseException {
        version = vast.getAttribute("version");
        XMLObject adXml = vast.optChild("Ad");
        if (adXml != null) {
            ad = new Ad(adXml);
        }
    }
}
