package jp.melrovio.streaksplayer.ext.hls.playlist;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

import java.util.List;

/**
 * Playlist helpers media3 keeps private.
 */
public final class HlsPlaylistUtil {

    private HlsPlaylistUtil() {}

    /**
     * The segment of the old playlist that the new playlist starts with (by media sequence), or
     * null when the new playlist starts after the old one's end.
     */
    public static HlsMediaPlaylist.Segment findMatchingSegment(HlsMediaPlaylist oldPlaylist, HlsMediaPlaylist newPlaylist) {
        int mediaSequenceOffset = (int) (newPlaylist.mediaSequence - oldPlaylist.mediaSequence);
        List<HlsMediaPlaylist.Segment> oldSegments = oldPlaylist.segments;
        return 0 <= mediaSequenceOffset && mediaSequenceOffset < oldSegments.size() ? oldSegments.get(mediaSequenceOffset) : null;
    }
}
