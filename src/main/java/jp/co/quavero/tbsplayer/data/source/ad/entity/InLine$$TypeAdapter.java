/*
 * Maps an InLine element of an ad XML document to and from AdVastXml.Ad.InLine, using the TikXml
 * reader and writer. The constructor fills a map from tag name to binder once. fromXml walks the
 * element's children, looks up each tag in that map and lets the binder store the parsed child in
 * a fresh ValueHolder. The holder's contents are then passed to the InLine constructor. The child
 * objects themselves are read and written by the type adapters that config returns for their
 * classes, and toXml writes the children back in a fixed order of its own.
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

public class InLine$$TypeAdapter implements TypeAdapter<AdVastXml.Ad.InLine> {

    /**
     * Keyed by exact, case-sensitive child tag name. It is filled only in the constructor and only
     * read afterwards, so the state of each fromXml call lives in its own ValueHolder.
     */
    private Map<String, ChildElementBinder<ValueHolder>> childElementBinders = new HashMap<String, ChildElementBinder<ValueHolder>>();

    public  InLine$$TypeAdapter() {


        // Description is single-valued: if it appears twice, the later element overwrites the
        // earlier one.
        childElementBinders.put("Description", new ChildElementBinder<ValueHolder>() {

            @Override public void fromXml(XmlReader reader, com.tickaroo.tikxml.TikXmlConfig config, ValueHolder value) throws IOException {

                value.description = config.getTypeAdapter(AdVastXml.Ad.InLine.Description.class).fromXml(reader, config);
            }
        });

        childElementBinders.put("Error", new ChildElementBinder<ValueHolder>() {

            @Override public void fromXml(XmlReader reader, com.tickaroo.tikxml.TikXmlConfig config, ValueHolder value) throws IOException {

                // The list is created only when the first Error arrives, so an InLine without
                // Error elements gets null rather than an empty list. Each further Error is
                // appended in document order; for example, two Error children give a list of size
                // two.
                if (value.errors == null) {
                    value.errors = new ArrayList<AdVastXml.Ad.InLine.Error>();
                }

                value.errors.add(config.getTypeAdapter(AdVastXml.Ad.InLine.Error.class).fromXml(reader, config));
            }
        });

        // Creatives is only a wrapper. Its own binder map, set up in this initializer, resolves
        // the Creative tags inside it, and the creative list is filled from those.
        childElementBinders.put("Creatives", new NestedChildElementBinder<ValueHolder>(false) {
            {
                childElementBinders = new HashMap<String, ChildElementBinder<ValueHolder>>();
                childElementBinders.put("Creative", new ChildElementBinder<ValueHolder>() {

                    @Override public void fromXml(XmlReader reader, com.tickaroo.tikxml.TikXmlConfig config, ValueHolder value) throws IOException {

                        // Same lazy creation as for errors, so an empty <Creatives/> leaves
                        // creatives null.
                        if (value.creatives == null) {
                            value.creatives = new ArrayList<AdVastXml.Ad.InLine.Creative>();
                        }

                        value.creatives.add(config.getTypeAdapter(AdVastXml.Ad.InLine.Creative.class).fromXml(reader, config));
                    }
                });
            }
        });

        childElementBinders.put("Impression", new ChildElementBinder<ValueHolder>() {

            @Override public void fromXml(XmlReader reader, com.tickaroo.tikxml.TikXmlConfig config, ValueHolder value) throws IOException {

                // Impressions accumulate like errors: they keep document order, and none present
                // means null.
                if (value.impressions == null) {
                    value.impressions = new ArrayList<AdVastXml.Ad.InLine.Impression>();
                }

                value.impressions.add(config.getTypeAdapter(AdVastXml.Ad.InLine.Impression.class).fromXml(reader, config));
            }
        });

        // AdSystem and AdTitle are single-valued like Description, so a repeated tag replaces the
        // earlier value.
        childElementBinders.put("AdSystem", new ChildElementBinder<ValueHolder>() {

            @Override public void fromXml(XmlReader reader, com.tickaroo.tikxml.TikXmlConfig config, ValueHolder value) throws IOException {

                value.adSystem = config.getTypeAdapter(AdVastXml.Ad.InLine.AdSystem.class).fromXml(reader, config);
            }
        });

        childElementBinders.put("AdTitle", new ChildElementBinder<ValueHolder>() {

            @Override public void fromXml(XmlReader reader, com.tickaroo.tikxml.TikXmlConfig config, ValueHolder value) throws IOException {

                value.adTitle = config.getTypeAdapter(AdVastXml.Ad.InLine.AdTitle.class).fromXml(reader, config);
            }
        });
    }

    @Override public AdVastXml.Ad.InLine fromXml(final XmlReader reader, final com.tickaroo.tikxml.TikXmlConfig config) throws IOException {

        // A new holder for each call collects the children as they are read, because the InLine
        // constructor takes all six values at once.
        ValueHolder valueHolder = new ValueHolder();

        // Attributes are consumed before the child loop starts. InLine maps none, so each one is
        // skipped, or in strict mode rejected. Names starting with xmlns never fail, so namespace
        // declarations are always tolerated.
        while (reader.hasAttribute()) {
            String attribute = reader.nextAttributeName();

            if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                throw new IOException("Could not map the xml attribute with the name '" + attribute + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? " + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
            }

            reader.skipAttributeValue();
        }

        // Runs until the reader reports neither a child element nor text, which is the end of this
        // InLine's content. Closing the InLine element itself is left to the caller.
        while (true) {
            if (reader.hasElement()){
                reader.beginElement();

                String elementName = reader.nextElementName();

                ChildElementBinder<ValueHolder> childElementBinder = childElementBinders.get(elementName);

                if (childElementBinder != null) {
                    // The binder reads the child's content. endElement then closes the child
                    // opened by beginElement, leaving the reader at the next sibling; without it,
                    // later tags would be read at the wrong depth.
                    childElementBinder.fromXml(reader, config, valueHolder);

                    reader.endElement();

                } else {

                    // An unknown tag fails only when exceptionOnUnreadXml is set. Otherwise the
                    // whole child subtree, including anything nested in it, is skipped.
                    if (config.exceptionOnUnreadXml()) {
                        throw new IOException("Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? " + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                    } else {
                        reader.skipRemainingElement();
                    }

                }
            }else if (reader.hasTextContent()) {
                // Loose text between children is treated like an unknown tag: an error in strict
                // mode, skipped otherwise.
                if (config.exceptionOnUnreadXml()) {
                    throw new IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? " + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                } else {
                    reader.skipTextContent();
                }
            } else {
                break;
            }
        }

        // Children never seen stay null. For example, an InLine holding only AdTitle yields null
        // adSystem and description and all three lists null.
        AdVastXml.Ad.InLine result = new  AdVastXml.Ad.InLine(valueHolder.adSystem, valueHolder.adTitle, valueHolder.description, valueHolder.impressions, valueHolder.errors, valueHolder.creatives);

        return result;
    }

    @Override public void toXml(final XmlWriter writer, final TikXmlConfig config, final AdVastXml.Ad.InLine value, final String overridingXmlElementTagName) throws IOException {

        // A null value writes nothing, not even an empty element.
        if (value == null) {
            return;
        }

        // Callers that need a specific tag pass it as the override; otherwise the element is named
        // inLine.
        if (overridingXmlElementTagName == null) {
            writer.beginElement("inLine");
        } else {
           writer.beginElement(overridingXmlElementTagName);
        }

        // Output order is Description, Error, Creatives, Impression, AdSystem, AdTitle, whatever
        // order the children had when read.
        if (value.getDescription() != null) {
            config.getTypeAdapter(AdVastXml.Ad.InLine.Description.class).toXml(writer, config, value.getDescription(), "Description");
        }

        if (value.getErrors() != null) {
            List<AdVastXml.Ad.InLine.Error> arrayOfError = value.getErrors();
            for (int counter = 0, arrayLength = arrayOfError.size(); counter < arrayLength; counter++) {
                AdVastXml.Ad.InLine.Error error =  arrayOfError.get(counter);
                config.getTypeAdapter(AdVastXml.Ad.InLine.Error.class).toXml(writer, config, error, "Error");
            }
        }

        // The Creatives wrapper is always written, even when the list is null, so a value without
        // creatives produces an empty <Creatives/>. fromXml reads that back as null creatives, so
        // the null survives a round trip.
        writer.beginElement("Creatives");

        if (value.getCreatives() != null) {
            List<AdVastXml.Ad.InLine.Creative> arrayOfCreative = value.getCreatives();
            for (int counter = 0, arrayLength = arrayOfCreative.size(); counter < arrayLength; counter++) {
                 AdVastXml.Ad.InLine.Creative creative =  arrayOfCreative.get(counter);
                config.getTypeAdapter(AdVastXml.Ad.InLine.Creative.class).toXml(writer, config, creative, "Creative");
            }
        }

        // Closes the Creatives wrapper before the Impression elements, which belong directly under
        // InLine.
        writer.endElement();

        if (value.getImpressions() != null) {
            List<AdVastXml.Ad.InLine.Impression> arrayOfImpression = value.getImpressions();
            for (int counter = 0, arrayLength = arrayOfImpression.size(); counter < arrayLength; counter++) {
                 AdVastXml.Ad.InLine.Impression impression =  arrayOfImpression.get(counter);
                config.getTypeAdapter(AdVastXml.Ad.InLine.Impression.class).toXml(writer, config, impression, "Impression");
            }
        }

        if (value.getAdSystem() != null) {
            config.getTypeAdapter(AdVastXml.Ad.InLine.AdSystem.class).toXml(writer, config, value.getAdSystem(), "AdSystem");
        }

        if (value.getAdTitle() != null) {
            config.getTypeAdapter(AdVastXml.Ad.InLine.AdTitle.class).toXml(writer, config, value.getAdTitle(), "AdTitle");
        }

        writer.endElement();
    }

    /**
     * Mutable scratch state for one fromXml call. Binders write into it, and the result is built
     * from it once the child loop ends.
     */
    static class ValueHolder {
        AdVastXml.Ad.InLine.Description description;
        AdVastXml.Ad.InLine.AdTitle adTitle;
        AdVastXml.Ad.InLine.AdSystem adSystem;
        List<AdVastXml.Ad.InLine.Error> errors;
        List<AdVastXml.Ad.InLine.Creative> creatives;
        List<AdVastXml.Ad.InLine.Impression> impressions;
    }

}
