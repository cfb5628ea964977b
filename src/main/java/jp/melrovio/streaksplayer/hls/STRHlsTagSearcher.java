/*
 * Picks out playlist tag lines that begin with any of the given prefixes and passes them to a
 * listener. searchPlaylist reads the playlist's tags, and Searcher.findTags scans them one prefix
 * at a time, so results are grouped by prefix and kept in playlist order within each prefix. With
 * deduplication, recently reported tag texts are remembered and skipped. The listener is called
 * only when at least one tag is found.
 */
package jp.melrovio.streaksplayer.hls;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

public class STRHlsTagSearcher {

    /**
     * With deduplicate false, every matching tag is reported on every search.
     */
    public STRHlsTagSearcher(final String[] tagPrefixes, final boolean deduplicate, final TagListener tagListener) {
        this.listener = tagListener;
        searcher = new Searcher(tagPrefixes, deduplicate);
    }

    public void searchPlaylist(HlsMediaPlaylist playlist) {
        if (playlist == null || playlist.tags == null) {
            return;
        }

        List<String> playlistTags = playlist.tags;
        List<String> currentFoundTags = searcher.findTags(playlistTags);
        // findTags runs before the listener check, so the deduplication memory is updated even
        // when no listener is set.
        if (listener == null || currentFoundTags.isEmpty()) {
            return;
        }
        listener.onTagsFound(currentFoundTags);
    }

    private final TagListener listener;
    private final Searcher searcher;

    static final class Searcher {

        public Searcher(final String[] tagPrefixes, final boolean deduplicate) {
            this.tagPrefixes = tagPrefixes;
            if (deduplicate) {
                // Remembers at most 100 already reported tags so they are not reported again.
                seenTags = new LinkedHashMap<String, String>(16, 0.75f, false) {
                    @Override
                    protected boolean removeEldestEntry(Map.Entry eldest) {
                        return size() > 100;
                    }
                };
            }
        }

        /**
         * Returns null for a null list and an unmodifiable list otherwise. Empty prefixes are
         * ignored. A tag matching two prefixes appears twice unless deduplication drops the second
         * match.
         */
        List<String> findTags(List<String> tags) {
            if (tags == null) {
                return null;
            }
            final int tagPrefixesSize = tagPrefixes.length;
            final List<String> found = new ArrayList<>();

            for (int tagPrefixIndex = 0; tagPrefixIndex < tagPrefixesSize; tagPrefixIndex++) {
                final String tagPrefix = tagPrefixes[tagPrefixIndex];
                if (TextUtils.isEmpty(tagPrefix)) {
                    continue;
                }

                final int tagsSize = tags.size();
                for (int tagIndex = 0; tagIndex < tagsSize; tagIndex++) {
                    final String tag = tags.get(tagIndex);
                    if (tag != null && tag.startsWith(tagPrefix)) {
                        if (seenTags != null) {
                            if (seenTags.containsKey(tag)) {
                                continue;
                            }
                            seenTags.put(tag, tag);
                        }
                        found.add(tag);
                    }
                }
            }

            return Collections.unmodifiableList(found);
        }

        private final String[] tagPrefixes;
        /**
         * Null when deduplication is off, which turns off the seen check in findTags.
         */
        private Map seenTags;
    }

    public interface TagListener {
        void onTagsFound(List tags);

    }
}
