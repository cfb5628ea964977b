/*
 * Handles a failed video cache save by flagging the player's preload error and logging the reason.
 */
package jp.co.lanrevan.android

class PreloadErrorHandler(private val player: VideoPlayer) : (String) -> Unit {
    override fun invoke(errorMessage: String) {
        player.isPreloadError = true
        LibraryLogger.logging("VideoPlayer", "MP4のキャッシュ保存エラー: $errorMessage")
    }
}
