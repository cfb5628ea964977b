package jp.co.lanrevan.android.presentation

/** Provides progress updates for the content video.  */
interface ContentProgressProvider {
    /** The current progress for the video being played, if known.  */
    val contentProgress: VideoProgressUpdate
}
