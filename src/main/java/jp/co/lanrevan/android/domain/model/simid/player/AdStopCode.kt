/*
 * Numbers ad stop reasons as Short codes 0 through 5; UNSPECIFIED takes 0 and the others count up
 * from 1.
 */
package jp.co.lanrevan.android.domain.model.simid.player

enum class AdStopCode(val value: Short) {

    UNSPECIFIED(0),
    USER_INITIATED_CLOSE(1),
    AUTO_CLOSE_DUE_TO_MEDIA_PLAYBACK_COMPLETION(2),
    PLAYER_INITIATED_CLOSE_BEFORE_MEDIA_PLAYBACK_COMPLETION(3),
    CREATIVE_INITIATED_CLOSE(4),
    NONLINEAR_DURATION_COMPLETE(5)
}
