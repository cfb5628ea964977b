package jp.melrovio.streaksplayer.imaad.model.vast;

import java.io.Serializable;
import java.util.ArrayList;

import jp.melrovio.streaksplayer.imaad.model.TrackingEvent;
import jp.melrovio.streaksplayer.imaad.xml.XMLArray;
import jp.melrovio.streaksplayer.imaad.xml.XMLObject;

/**
 * One tracking URL and the event it is sent on.
 */
public class Tracking implements Serializable {
    private static final long serialVersionUID = 1L;

    public final TrackingEvent event;
    public final String url;
    public final String offset;

    public Tracking(TrackingEvent event, String url, String offset) {
        this.event = event;
        this.url = url;
        this.offset = offset;
    }

    /**
     * The trackings of the parent's children named tag. Their event is the given one, or, when
     * that is null, their "event" attribute. Children without a URL are left out.
     */
    public static ArrayList<Tracking> createFromXML(XMLObject parent, String tag, TrackingEvent event) {
        ArrayList<Tracking> trackings = new ArrayList<>();
        XMLArray items = parent.getChildArray(tag);
        if (items == null) {
            return trackings;
        }
        for (XMLObject item : items) {
            String url = item.getText();
            if (url.isEmpty()) {
                continue;
            }
            TrackingEvent itemEvent = event != null ? event : TrackingEvent.fromString(item.getAttribute("event"));
            trackings.add(new Tracking(itemEvent, url, item.getAttribute("offset")));
        }
        return trackings;
    }
}
