/*
 * Pairs each creative message kind with its type string, read back through getValue.
 */
package jp.co.lanrevan.android.domain.model.simid.creative

internal enum class SIMIDCreativeType(private val value: String) {
    /**
     * Most values carry the SIMID:Creative: prefix, but reject, createSession and resolve are bare
     * names.
     */
    REJECT("reject"),
    GET_MEDIA_STATE("SIMID:Creative:getMediaState"),
    CREATE_SESSION("createSession"),
    RESOLVE("resolve"),
    SKIP("SIMID:Creative:requestSkip"),
    CLICK_THRU("SIMID:Creative:clickThru"),
    STOP("SIMID:Creative:requestStop"),
    FATAL_ERROR("SIMID:Creative:fatalError"),
    REPORT_TRACKING("SIMID:Creative:reportTracking"),
    REQUEST_CHANGE_AD_DURATION("SIMID:Creative:requestChangeAdDuration"),
    REQUEST_CHANGE_VOLUME("SIMID:Creative:requestChangeVolume"),
    REQUEST_NAVIGATION("SIMID:Creative:requestNavigation"),
    REQUEST_PAUSE("SIMID:Creative:requestPause"),
    REQUEST_PLAY("SIMID:Creative:requestPlay");

    fun getValue() = value
}
