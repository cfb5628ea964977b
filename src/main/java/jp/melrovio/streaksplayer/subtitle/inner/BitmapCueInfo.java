/*
 * Builds an image cue whose text is an image URI. The cue text is resolved against a base URI, may
 * be rewritten by a converter, and is stored back as the new cue's text with the original start
 * and end times.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.media3.common.util.UriUtil;

import androidx.media3.common.text.Cue;
import jp.melrovio.streaksplayer.model.STRWebvttCueInfo;
import jp.melrovio.streaksplayer.subtitle.CueTextConverter;

public class BitmapCueInfo extends STRWebvttCueInfo {
    Bitmap bitmap;

    public BitmapCueInfo(Cue cue, long startTimeUs, long endTimeUs) {
        super(cue, startTimeUs, endTimeUs);
    }

    public static BitmapCueInfo create(STRWebvttCueInfo info, String uri, CueTextConverter cueTextConverter) {
        if (info.cue.text != null) {
            // Example: base /subs/track.vtt with cue text img/a.png resolves to /subs/img/a.png; a
            // null cue text leaves the base URI itself.
            uri = UriUtil.resolve(uri, info.cue.text.toString());
        }
        if (!TextUtils.isEmpty(uri) && cueTextConverter != null) {
            String result = cueTextConverter.exec(uri);
            // An empty converter result keeps the resolved URI.
            if (!TextUtils.isEmpty(result)) {
                uri = result;
            }
        }
        Cue cue = info.cue.buildUpon().setText(uri).build();
        return new BitmapCueInfo(cue, info.startTimeUs, info.endTimeUs);
    }
}
