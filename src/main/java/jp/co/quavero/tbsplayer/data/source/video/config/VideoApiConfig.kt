package jp.co.quavero.tbsplayer.data.source.video.config

/**
 * Video API config
 */
class VideoApiConfig(
  val baseUrl: String,
  val policyKey: String,
  val accountId: String
)
