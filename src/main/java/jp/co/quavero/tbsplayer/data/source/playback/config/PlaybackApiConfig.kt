package jp.co.quavero.tbsplayer.data.source.playback.config

/**
 * 再生API (medias) の設定
 */
class PlaybackApiConfig(
    val baseUrl: String,
    val apiKey: String,
    val projectId: String
)
