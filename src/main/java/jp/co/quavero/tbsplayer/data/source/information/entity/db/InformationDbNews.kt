package jp.co.quavero.tbsplayer.data.source.information.entity.db

/**
 * お知らせ設定エンティティ.
 * @param message お知らせのメッセージ
 * @param publishStart お知らせ出力開始時刻
 * @param publishEnd お知らせ出力終了時刻
 */
data class InformationDbNews(
  val message: String,
  val publishStart: Long,
  val publishEnd: Long?
) {

  /**
   * Table and column names for this entity; a changed value no longer matches rows stored under
   * the old name.
   */
  companion object {
    const val TABLE_NAME = "_news"
    const val COLUMN_MESSAGE = "_message"
    const val COLUMN_PUBLISH_START = "_publish_start"
    const val COLUMN_PUBLISH_END = "_publish_end"
  }
}
