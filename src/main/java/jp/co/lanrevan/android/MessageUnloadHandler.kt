/*
 * Unloads the player only when a message fails; a successful result changes nothing.
 */
package jp.co.lanrevan.android

class MessageUnloadHandler(private val player: VideoPlayer) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success) player.unload()
    }
}
