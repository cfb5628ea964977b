/*
 * Converts VMAP-style time text to whole seconds: the keywords start and end give 0 and -1, and
 * clock text of one to three colon-separated fields is summed as hours, minutes and seconds.
 */
package jp.melrovio.streaksplayer.imaad;

import androidx.media3.common.util.Assertions;

import java.util.regex.Pattern;

public abstract class TimeParser {
    private static Pattern queryPattern = Pattern.compile("([^?&=]+)=?([^&#]*)");

    public static int parseTime(String str) {
        Assertions.checkNotNull(str);
        if (str.equals("start")) {
            return 0;
        }
        if (str.equals("end")) {
            return -1;
        }
        String timeString = str;
        // Everything after the first dot is dropped, so 00:01:05.500 becomes 00:01:05 and parses
        // to 65.
        if (str.contains(".")) {
            timeString = str.split("\\.")[0];
        }
        String[] items = timeString.split(":");
        int h = 0;
        int m = 0;
        int s = 0;
        if (items.length == 3) {
            h = Integer.parseInt(items[0]);
            m = Integer.parseInt(items[1]);
            s = Integer.parseInt(items[2]);
        } else if (items.length >= 2) {
            m = Integer.parseInt(items[0]);
            s = Integer.parseInt(items[1]);
        } else if (items.length >= 1) {
            s = Integer.parseInt(items[0]);
        }
        return (h * 3600) + (m * 60) + s;
    }
}
