/*
 * Holds the tracking entries and ad parameters shared by linear creatives, read from a creative
 * element's TrackingEvents and AdParameters children; getTracking then picks out the entries for
 * one event type.
 */
package jp.melrovio.streaksplayer.imaad.model.vast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.melrovio.streaksplayer.imaad.model.TrackingEvent;
import jp.melrovio.streaksplayer.imaad.xml.XMLDomParseException;
import jp.melrovio.streaksplayer.imaad.xml.XMLObject;

/**
 * <pre>
 * Linear/NonLinear に対してつく基本要素
 * </pre>
 */
abstract class AbsCreativeAd implements Serializable
{
    private static final long serialVersionUID = 5697814857971491862L;

    public String AdParameters;
    public ArrayList<Tracking> trackingEvents = new ArrayList<>();

    /**
     * Leaves the defaults in place: an empty tracking list and null ad parameters.
     */
    protected AbsCreativeAd()
    {

    }

    /**
     * Builds a new list of the entries whose event equals the given one, in stored order; the list
     * is empty when none match.
     */
    public List<Tracking> getTracking(TrackingEvent event)
    {
        List<Tracking> r = new ArrayList<>();
        for( Tracking t : trackingEvents )
        {
            if( t.event.equals( event ) )
            {
                r.add(t);
            }
        }
        return r;
    }

    public AbsCreativeAd( XMLObject vast ) throws XMLDomParseException
    {
        XMLObject xml = vast.k("TrackingEvents");
        if( xml != null )
        {
            trackingEvents = Tracking.createFromXML(xml, "Tracking", null);
        }
        AdParameters = vast.b( "AdParameters", null );
    }
}
