package jp.co.quavero.tbsplayer.data.source.information.config

/**
 * Information API 定義。
 * @see InformationApiConfig
 */
object InformationApiDef {

  /**
   * Base Url.
   * @description 本番のURL
   */
  const val BASE_URL = "https://player-api.example"

  /**
   * News Url
   * @description 本番のURL
   */
  const val NEWS_URL = "https://player-api.example/static/information/news.json"
}
