package jp.co.lanrevan.android.presentation

/** Provides the volume percentage of a media player.  */
interface VolumeProvider {
    /**
     * Gets the playback volume as a percentage.
     */
    val volume: Int
}
