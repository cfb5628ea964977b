package jp.melrovio.streaksplayer.imaad.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Elements of one name under a parent, in document order.
 */
public class XMLArray implements Iterable<XMLObject> {
    private final List<XMLObject> items;

    XMLArray(List<XMLObject> items) {
        this.items = new ArrayList<>(items);
    }

    public int length() {
        return items.size();
    }

    public XMLObject get(int index) {
        return items.get(index);
    }

    @Override
    public Iterator<XMLObject> iterator() {
        return items.iterator();
    }
}
