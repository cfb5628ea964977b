/*
 * Groups the argument shapes of creative messages as subclasses of one open base, so one
 * deserializer can return any of them.
 */
package jp.co.lanrevan.android.domain.model.simid.creative

internal open class Args {
    data class RequestChangeVolumeArgs(
        val volume: Float,
        val muted: Boolean
    ) : Args()

    data class RequestChangeAdDurationArg(
        val duration: Float
    ) : Args()

    /**
     * Both url and uri are fields here, and the deserializer needs all five fields present to pick
     * this type.
     */
    data class RequestClickThruArg(
        val x: Short,
        val y: Short,
        val playerHandles: Boolean,
        val url: String,
        val uri: String
    ) : Args()

    data class RequestNavigationArg(
        val uri: String
    ) : Args()

    data class FatalErrorArg(
        val errorCode: Short,
        val errorMessage: String
    ) : Args()

    data class ReportTrackingArg(
        val trackingUrls: List<String>
    ) : Args()
}
