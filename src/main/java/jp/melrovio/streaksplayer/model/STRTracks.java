package jp.melrovio.streaksplayer.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import jp.melrovio.streaksplayer.util.STRJSONUtil;

/**
 * The side tracks of a media ("tracks" of the playback API answer): subtitles, thumbnails.
 */
public class STRTracks {

    /**
     * One track: its kind ("captions", "thumbnails", ...) as type, and its URL.
     */
    public static class STRTrack {
        private final String type;
        private final String src;
        private final String language;
        private final String label;

        public STRTrack(String type, String src, String language, String label) {
            this.type = type;
            this.src = src;
            this.language = language;
            this.label = label;
        }

        public String getType() {
            return type;
        }

        public String getSrc() {
            return src;
        }

        public String getLanguage() {
            return language;
        }

        public String getLabel() {
            return label;
        }
    }

    private final List<STRTrack> tracks;

    public STRTracks(List<STRTrack> tracks) {
        this.tracks = tracks;
    }

    public List<STRTrack> getTracks() {
        return tracks;
    }

    /**
     * Reads the "tracks" array of a media object; entries without "src" are left out.
     */
    public static STRTracks parse(JSONObject media) {
        List<STRTrack> tracks = new ArrayList<>();
        JSONArray array = media == null ? null : media.optJSONArray("tracks");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject track = array.optJSONObject(i);
                String src = STRJSONUtil.optString(track, "src");
                if (src == null) {
                    continue;
                }
                tracks.add(new STRTrack(STRJSONUtil.optString(track, "kind"), src,
                        STRJSONUtil.optString(track, "srclang"), STRJSONUtil.optString(track, "label")));
            }
        }
        return new STRTracks(tracks);
    }
}
