/*
 * Maps a span of playback positions to a thumbnail image, optionally a grid sheet described by
 * MultiPictureFormat; cues sort by start position.
 */
package jp.co.quavero.tbsplayer.model

class PlaybackThumbnailCue private constructor(
    val startPosition: Long,
    val endPosition: Long,
    val url: String,
    val mpf: MultiPictureFormat?
) : Comparable<PlaybackThumbnailCue> {
    constructor(
        startPosition: Long,
        endPosition: Long,
        url: String,
        columns: Int,
        rows: Int,
        thumbnailWidth: Int,
        thumbnailHeight: Int,
        interval: Long
    ) : this(startPosition, endPosition, url, MultiPictureFormat(columns, rows, thumbnailWidth, thumbnailHeight, interval))

    /**
     * Single-image cue, so mpf is null.
     */
    constructor(startPosition: Long, endPosition: Long, url: String) : this(startPosition, endPosition, url, null)

    /**
     * Half-open range: start 0, end 5000 matches 0 and 4999 but not 5000, so adjacent cues never
     * both match.
     */
    fun match(position: Long): Boolean {
        return position < endPosition && startPosition <= position
    }

    /**
     * Orders by start only, so cues with equal starts compare as 0.
     */
    override fun compareTo(other: PlaybackThumbnailCue): Int {
        return startPosition.compareTo(other.startPosition)
    }
}
