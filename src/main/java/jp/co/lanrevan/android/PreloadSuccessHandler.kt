/*
 * After a successful cache save, logs the source URL and stores it paired with the returned cache
 * path as the player's cached video.
 */
package jp.co.lanrevan.android

class PreloadSuccessHandler(private val url: String, private val player: VideoPlayer) : (String) -> Unit {
    override fun invoke(cashePath: String) {
        LibraryLogger.logging(
            "VideoPlayer",
            "動画のキャッシュに成功 = $url"
        )
        player.cacheVideo = url to cashePath
    }
}
