/*
 * Lists media event types, each holding its message string in value, which is spelled differently
 * from the constant name: DURATION_CHANGE maps to durationchange.
 */
package jp.co.lanrevan.android.domain.model.simid.media

enum class SIMIDMediaType(val value: String) {
    SEEKED("SIMID:Media:seeked"),
    SEEKING("SIMID:Media:seeking"),
    PLAY("SIMID:Media:play"),
    PLAYING("SIMID:Media:playing"),
    PAUSE("SIMID:Media:pause"),
    ENDED("SIMID:Media:ended"),
    ERROR("SIMID:Media:error"),
    DURATION_CHANGE("SIMID:Media:durationchange"),
    TIME_UPDATE("SIMID:Media:timeupdate"),
    VOLUME_CHANGE("SIMID:Media:volumechange")
}
