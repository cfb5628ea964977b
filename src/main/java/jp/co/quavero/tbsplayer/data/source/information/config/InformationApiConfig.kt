package jp.co.quavero.tbsplayer.data.source.information.config

/**
 * Information API の設定。
 *
 * @property baseUrl APIの baseURL
 * @property newsUrl ニュース情報の URL
 * @constructor Create Information Api Config
 */
class InformationApiConfig(
  val baseUrl: String,
  val newsUrl: String
)
