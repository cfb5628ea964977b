/*
 * Answers the message with the stored id once tracker sending has finished. A sent result resolves
 * it; an unsent one rejects it with the UNSPECIFIED code and a fixed reason.
 */
package jp.co.lanrevan.android

import jp.co.lanrevan.android.domain.model.simid.player.PlayerErrorCode

class TrackersResultHandler(private val player: VideoPlayer, private val messageId: Int) : (Boolean) -> Unit {

    override fun invoke(sent: Boolean) {
        if (sent) {
            player.resolve(messageId)
        } else {
            player.reject(
                messageId,
                PlayerErrorCode.UNSPECIFIED.value,
                "Player did not send the trackers."
            )
        }
    }
}
