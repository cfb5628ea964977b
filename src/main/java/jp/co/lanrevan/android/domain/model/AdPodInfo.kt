package jp.co.lanrevan.android.domain.model

/**
 * Basic implementation of AdPod.
 */
class AdPodInfo(
    override val totalAds: Int,
    override val adPosition: Int,
    override val isBumper: Boolean,
    override val maxDuration: Double,
    override val podIndex: Int,
    override val timeOffset: Double
) : AdPod
