/*
 * Groups environment settings: two Dimensions rectangles, fullscreen and duration flags, a
 * SkippableState and a required version string. The last six fields are nullable and default to
 * null when omitted.
 */
package jp.co.lanrevan.android.domain.model.simid.player

data class EnvironmentData (
    val videoDimensions: Dimensions,
    val creativeDimensions: Dimensions,
    val fullscreen: Boolean,
    val fullscreenAllowed: Boolean,
    val variableDurationAllowed: Boolean,
    val skippableState: SkippableState,
    val version: String,
    val siteUrl: String? = null,
    val appId: String? = null,
    val useragent: String? = null,
    val deviceId: String? = null,
    val muted: Boolean? = null,
    val volume: Float? = null
)
