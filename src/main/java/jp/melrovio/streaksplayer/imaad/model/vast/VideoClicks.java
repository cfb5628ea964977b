package jp.melrovio.streaksplayer.imaad.model.vast;

import java.io.Serializable;
import java.util.ArrayList;

import jp.melrovio.streaksplayer.imaad.xml.XMLArray;
import jp.melrovio.streaksplayer.imaad.xml.XMLObject;

/**
 * The VideoClicks of a linear ad: the click-through URL and the click tracking URLs.
 */
public class VideoClicks implements Serializable {
    private static final long serialVersionUID = 1L;

    public String clickThrough;
    public ArrayList<String> clickTrackings = new ArrayList<>();
    public ArrayList<String> customClicks = new ArrayList<>();

    public VideoClicks(XMLObject videoClicks) {
        clickThrough = videoClicks.b("ClickThrough", null);
        addTexts(videoClicks.getChildArray("ClickTracking"), clickTrackings);
        addTexts(videoClicks.getChildArray("CustomClick"), customClicks);
    }

    private static void addTexts(XMLArray items, ArrayList<String> to) {
        if (items == null) {
            return;
        }
        for (XMLObject item : items) {
            if (!item.getText().isEmpty()) {
                to.add(item.getText());
            }
        }
    }
}
