package jp.co.quavero.tbsplayer.data.source.information.entity.api

import com.squareup.moshi.Json

/**
 * お知らせ。
 * @property publish_start_datetime お知らせの公開開始日時
 * @property publish_end_datetime お知らせの公開終了日時
 * @property message お知らせのメッセージ
 * @property link お知らせの遷移先リンク
 */
data class InformationApiNews(
  @Json(name = "publish_start_datetime") val publish_start_datetime: String,
  @Json(name = "publish_end_datetime") val publish_end_datetime: String?,
  @Json(name = "message") val message: String,
  @Json(name = "link") val link: String?
)
