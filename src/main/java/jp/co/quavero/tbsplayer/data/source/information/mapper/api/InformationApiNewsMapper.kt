/*
 * Converts announcement records from the API into the app's InformationNews model, turning their
 * date-time strings into Long times through one shared parser for the pattern yyyy-MM-dd HH:mm:ss.
 */
package jp.co.quavero.tbsplayer.data.source.information.mapper.api

import jp.co.quavero.tbsplayer.data.source.common.mapper.LocalDateTimeParser
import jp.co.quavero.tbsplayer.data.source.information.entity.api.InformationApiNews
import jp.co.quavero.tbsplayer.model.InformationNews

class InformationApiNewsMapper {

    /**
     * 日付形式
     */
    private val dateTimeParser = LocalDateTimeParser("yyyy-MM-dd HH:mm:ss")

    /**
     * 日時のフォーマットをミリ秒に変換
     *
     * @param text 日時文字列
     * @return 変換後のミリ秒の時間
     */
    fun parseDateTime(text: String): Long = dateTimeParser.parse(text)

    /**
     * APIから受け取ったお知らせデータをモデルに変換する。
     *
     * @param api APIのお知らせデータ
     * @return モデルのお知らせデータ
     */
    fun fromApiToModel(api: InformationApiNews): InformationNews {
        // The start time is always parsed, but a null end time stays null instead of being parsed,
        // and every item produced here has fresh set to true.
        return InformationNews(
            message = api.message,
            publishStart = parseDateTime(api.publish_start_datetime),
            publishEnd = api.publish_end_datetime?.let { parseDateTime(it) },
            link = api.link,
            fresh = true
        )
    }
}
