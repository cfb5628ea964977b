package jp.co.lanrevan.android.domain.model

/**
 * Interface for Ad Pod.
 */
interface AdPod {
    /**
     * Returns index of the ad pod.
     */
    val podIndex: Int

    /**
     * Returns the time offset of the ad in the ad pod.
     */
    val timeOffset: Double

    /**
     * Returns true if this ad pod is a bumper.
     */
    val isBumper: Boolean

    /**
     * Returns the maximum duration of the ad.
     */
    val maxDuration: Double

    /**
     * Returns the number of ads expected to be shown for this ad pod.
     */
    val totalAds: Int

    /**
     * Returns the position of this ad in the ad pod.
     */
    val adPosition: Int
}
