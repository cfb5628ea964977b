package jp.co.quavero.tbsplayer.start;

import android.graphics.Path;
import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.lang.reflect.Field;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyPath;

/**
 * The device's path operations, as Robolectric's legacy graphics does them but on the paths flattened to lines:
 * java.awt's Area on curves is so slow that material's shape outlines (rebuilt on every layout pass) held
 * the main thread most of the time.
 */
@Implements(value = Path.class, isInAndroidSdk = false)
public class ShadowFlatPath extends ShadowLegacyPath {

    @Implementation
    @Override
    protected boolean op(Path path1, Path path2, Path.Op op) {
        Area first = flat(path1);
        Area second = flat(path2);
        switch (op) {
            case DIFFERENCE: first.subtract(second); break;
            case INTERSECT: first.intersect(second); break;
            case UNION: first.add(second); break;
            case XOR: first.exclusiveOr(second); break;
            case REVERSE_DIFFERENCE: second.subtract(first); first = second; break;
            default: return false;
        }
        try {
            PATH.set(this, new Path2D.Double(first));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    private static Area flat(Path path) {
        try {
            Path2D shape = (Path2D) PATH.get(Shadow.extract(path));
            Path2D lines = new Path2D.Double(shape.getWindingRule());
            lines.append(shape.getPathIterator(null, 0.5), false);
            return new Area(lines);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Field PATH;

    static {
        try {
            PATH = ShadowLegacyPath.class.getDeclaredField("mPath");
            PATH.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
