package jp.co.lanrevan.android.presentation

/** Allows the ad player to submit progress updates for the current ad.  */
interface AdProgressProvider {
    /** Gets the current ad progress.  */
    val adProgress: VideoProgressUpdate
}
