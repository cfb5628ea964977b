/*
 * Acts on a message result: success tells the player's callback the ad ended, failure unloads the
 * player instead.
 */
package jp.co.lanrevan.android

class MessageEndOrUnloadHandler(private val player: VideoPlayer) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success)
            player.mCallback?.end()
        else
            player.unload()
    }
}
