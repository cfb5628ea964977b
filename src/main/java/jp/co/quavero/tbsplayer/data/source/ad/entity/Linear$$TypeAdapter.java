/*
 * Converts a Linear creative element to and from AdVastXml.Ad.InLine.Creative.Linear. Three
 * wrapper tags, TrackingEvents, VideoClicks and MediaFiles, each get a nested binder that collects
 * their Tracking, ClickTracking and MediaFile children into lists. Duration is read directly as
 * text. fromXml gathers these into a per-call ValueHolder and builds the Linear from it. toXml
 * always writes the three wrappers and adds Duration only when it is present, delegating each
 * child object to the adapter config supplies for its class.
 */
package jp.co.quavero.tbsplayer.data.source.ad.entity;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Linear$$TypeAdapter implements TypeAdapter<AdVastXml.Ad.InLine.Creative.Linear> {

    /**
     * Top-level tag map for a Linear element. Tags inside the wrappers are looked up in each
     * nested binder's own map, not here.
     */
    private Map<String, ChildElementBinder<ValueHolder>> childElementBinders = new HashMap<String, ChildElementBinder<ValueHolder>>();

    public  Linear$$TypeAdapter() {

        // Inside TrackingEvents only Tracking children are mapped. They are collected into the
        // trackingEvents list.
        childElementBinders.put("TrackingEvents", new NestedChildElementBinder<ValueHolder>(false) {
            {
                childElementBinders = new HashMap<String, ChildElementBinder<ValueHolder>>();
                childElementBinders.put("Tracking", new ChildElementBinder<ValueHolder>() {

                    @Override public void fromXml(XmlReader reader, TikXmlConfig config, ValueHolder value) throws IOException {

                        // Created on the first Tracking, so an empty or missing TrackingEvents
                        // leaves the list null. Trackings keep their document order.
                        if (value.trackingEvents == null) {
                            value.trackingEvents = new ArrayList<AdVastXml.Ad.InLine.Creative.Linear.Tracking>();
                        }

                        value.trackingEvents.add(config.getTypeAdapter(AdVastXml.Ad.InLine.Creative.Linear.Tracking.class).fromXml(reader, config));
                    }
                });
            }
        });

        childElementBinders.put("VideoClicks", new NestedChildElementBinder<ValueHolder>(false) {
            {
                childElementBinders = new HashMap<String, ChildElementBinder<ValueHolder>>();
                // Inside VideoClicks only ClickTracking is mapped, and those children fill
                // clickTrackings.
                childElementBinders.put("ClickTracking", new ChildElementBinder<Linear$$TypeAdapter.ValueHolder>() {

                    @Override public void fromXml(XmlReader reader, TikXmlConfig config, ValueHolder value) throws IOException {

                        // Lazy like the other lists: a VideoClicks without ClickTracking leaves
                        // clickTrackings null.
                        if (value.clickTrackings == null) {
                            value.clickTrackings = new ArrayList<AdVastXml.Ad.InLine.Creative.Linear.ClickTracking>();
                        }

                        value.clickTrackings.add(config.getTypeAdapter(AdVastXml.Ad.InLine.Creative.Linear.ClickTracking.class).fromXml(reader, config));
                    }
                });
            }
        });

        // Duration has no adapter of its own. Its attributes are discarded, or rejected in strict
        // mode unless they are namespace declarations, and only its text is kept.
        childElementBinders.put("Duration", new ChildElementBinder<ValueHolder>() {

            @Override public void fromXml(XmlReader reader, com.tickaroo.tikxml.TikXmlConfig config, ValueHolder value) throws IOException {

                while (reader.hasAttribute()) {
                    String attribute = reader.nextAttributeName();
                    if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                        throw new IOException("Unread attribute '"
                                + attribute
                                + "' at path "
                                + reader.getPath());
                    }
                    reader.skipAttributeValue();
                }

                // The text is stored as the raw string, not parsed into a time value. A repeated
                // Duration overwrites the earlier one.
                value.duration = reader.nextTextContent();
            }
        });

        childElementBinders.put("MediaFiles", new NestedChildElementBinder<ValueHolder>(false) {
            {
                childElementBinders = new HashMap<String, ChildElementBinder<ValueHolder>>();
                childElementBinders.put("MediaFile", new ChildElementBinder<ValueHolder>() {

                    @Override public void fromXml(XmlReader reader, TikXmlConfig config, ValueHolder value) throws IOException {

                        // No MediaFile children means mediaFiles stays null. Otherwise the files
                        // keep document order.
                        if (value.mediaFiles == null) {
                            value.mediaFiles = new ArrayList<AdVastXml.Ad.InLine.Creative.Linear.MediaFile>();
                        }

                        value.mediaFiles.add(config.getTypeAdapter(AdVastXml.Ad.InLine.Creative.Linear.MediaFile.class).fromXml(reader, config));
                    }
                });

            }
        });
    }


    @Override public AdVastXml.Ad.InLine.Creative.Linear fromXml(final XmlReader reader, final com.tickaroo.tikxml.TikXmlConfig config) throws IOException {

        // One holder per call keeps parsing state off the adapter, whose binder map is only read
        // after construction.
        ValueHolder valueHolder = new ValueHolder();

        // Linear maps no attributes, so each one is skipped, or rejected in strict mode unless its
        // name starts with xmlns.
        while (reader.hasAttribute()) {
            String attribute = reader.nextAttributeName();

            if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                throw new IOException("Could not map the xml attribute with the name '" + attribute + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? " + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
            }

            reader.skipAttributeValue();
        }

        // Ends when neither a child element nor text remains, that is, at the end of this Linear's
        // content. The caller closes the element.
        while (true) {
            if (reader.hasElement()){
                reader.beginElement();

                String elementName = reader.nextElementName();

                ChildElementBinder<ValueHolder> childElementBinder = childElementBinders.get(elementName);

                if (childElementBinder != null) {
                    // After the binder has read the child, endElement closes the tag opened by
                    // beginElement so the next iteration starts at the following sibling.
                    childElementBinder.fromXml(reader, config, valueHolder);

                    reader.endElement();

                } else {

                    // An unknown tag throws only in strict mode. Otherwise its entire subtree is
                    // skipped and parsing continues.
                    if (config.exceptionOnUnreadXml()) {
                        throw new IOException("Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? " + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                    } else {
                        reader.skipRemainingElement();
                    }

                }
            }else if (reader.hasTextContent()) {
                // Stray text directly inside Linear is either an error in strict mode or skipped.
                if (config.exceptionOnUnreadXml()) {
                    throw new IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? " + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                } else {
                    reader.skipTextContent();
                }
            } else {
                break;
            }
        }

        // Missing children stay null. For example, a Linear with only MediaFiles gets null
        // duration, trackingEvents and clickTrackings.
        AdVastXml.Ad.InLine.Creative.Linear result = new  AdVastXml.Ad.InLine.Creative.Linear(valueHolder.duration, valueHolder.trackingEvents, valueHolder.clickTrackings, valueHolder.mediaFiles);

        return result;
    }

    @Override public void toXml(final XmlWriter writer, final TikXmlConfig config, final AdVastXml.Ad.InLine.Creative.Linear value, final String overridingXmlElementTagName) throws IOException {

        // A null value produces no output at all.
        if (value == null) {
            return;
        }

        // The override tag comes from the caller; without one the element is named linear.
        if (overridingXmlElementTagName == null) {
            writer.beginElement("linear");
        } else {
            writer.beginElement(overridingXmlElementTagName);
        }

        // The wrappers are written unconditionally, so a null trackingEvents list still produces
        // an empty <TrackingEvents/>. fromXml reads that back as null, so the null survives a
        // round trip.
        writer.beginElement("TrackingEvents");
        if (value.getTrackingEvents() != null) {
            List<AdVastXml.Ad.InLine.Creative.Linear.Tracking> arrayOftracking = value.getTrackingEvents();
            for (int counter = 0, arrayLength = arrayOftracking.size(); counter < arrayLength; counter++) {
                AdVastXml.Ad.InLine.Creative.Linear.Tracking tracking =  arrayOftracking.get(counter);
                config.getTypeAdapter(AdVastXml.Ad.InLine.Creative.Linear.Tracking.class).toXml(writer, config, tracking, "Tracking");
            }
        }

        writer.endElement();

        // Click trackings go inside a VideoClicks wrapper, mirroring how the nested binder reads
        // them.
        writer.beginElement("VideoClicks");
        if (value.getClickTrackings() != null) {
            List<AdVastXml.Ad.InLine.Creative.Linear.ClickTracking> arrayOfClickTracking = value.getClickTrackings();
            for (int counter = 0, arrayLength = arrayOfClickTracking.size(); counter < arrayLength; counter++) {
                AdVastXml.Ad.InLine.Creative.Linear.ClickTracking tracking =  arrayOfClickTracking.get(counter);
                config.getTypeAdapter(AdVastXml.Ad.InLine.Creative.Linear.ClickTracking.class).toXml(writer, config, tracking, "ClickTracking");
            }
        }
        writer.endElement();

        // MediaFiles is likewise always emitted, empty when the list is null.
        writer.beginElement("MediaFiles");
        if (value.getMediaFiles() != null) {
            List<AdVastXml.Ad.InLine.Creative.Linear.MediaFile> arrayOfMediaFile = value.getMediaFiles();
            for (int counter = 0, arrayLength = arrayOfMediaFile.size(); counter < arrayLength; counter++) {
                AdVastXml.Ad.InLine.Creative.Linear.MediaFile MediaFile =  arrayOfMediaFile.get(counter);
                config.getTypeAdapter(AdVastXml.Ad.InLine.Creative.Linear.MediaFile.class).toXml(writer, config, MediaFile, "MediaFile");
            }
        }

        writer.endElement();

        // Duration is written last and only when non-null, so it follows MediaFiles in the output
        // whatever its input position. A null duration omits the element instead of writing an
        // empty one.
        if (value.getDuration() != null) {
            writer.beginElement("Duration");
            if (value.getDuration() != null) {
                writer.textContent(value.getDuration());
            }
            writer.endElement();
        }

        writer.endElement();
    }

    /**
     * Per-call accumulator: binders fill it while the children are read, and the Linear
     * constructor consumes it afterwards.
     */
    static class ValueHolder {
        String duration;
        List<AdVastXml.Ad.InLine.Creative.Linear.Tracking> trackingEvents;
        List<AdVastXml.Ad.InLine.Creative.Linear.ClickTracking> clickTrackings;
        List<AdVastXml.Ad.InLine.Creative.Linear.MediaFile> mediaFiles;

    }

}
