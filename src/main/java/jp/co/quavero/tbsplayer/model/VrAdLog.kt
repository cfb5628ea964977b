/*
 * Describes one ad report: the ad, its video, the device, the roll position and a metrics step.
 * Builder collects the fields one at a time, and build checks that every field is set.
 */
package jp.co.quavero.tbsplayer.model

data class VrAdLog(
        val videoId: String,
        val videoUrl: String,
        val adId: String,
        val deviceType: DeviceType,
        val deviceOSVersion: String,
        val metrics: Metrics,
        val roll: Roll
) {
    @Suppress("UNUSED")
    enum class DeviceType(val value: String) {
        PHONE("phone"),
        TABLE("tablet"),
        TV("tv")
    }

    enum class Roll(val value: String) {
        PRE("pre"),
        MID("mid"),
        POST("post")
    }

    /**
     * Values run from 0 to 100 in steps of 25.
     */
    enum class Metrics(val value: Int) {
        M_0(0),
        M_25(25),
        M_50(50),
        M_75(75),
        M_100(100)
    }

    class Builder(
            var videoId: String? = null,
            var videoUrl: String? = null,
            var adId: String? = null,
            var deviceType: DeviceType? = null,
            var deviceOSVersion: String? = null,
            var metrics: Metrics? = null,
            var roll: Roll? = null
    ) {
        fun build(): VrAdLog {
            // Each requireNotNull throws IllegalArgumentException at the first unset field, so all
            // seven fields must be set before build.
            return VrAdLog(requireNotNull(videoId), requireNotNull(videoUrl),
                    requireNotNull(adId), requireNotNull(deviceType), requireNotNull(deviceOSVersion),
                    requireNotNull(metrics), requireNotNull(roll))
        }
    }
}
