package jp.co.quavero.tbsplayer.model

import java.io.Serializable

/**
 * ユーザに紐づいたキーワード検索情報
 *
 * @property keyword キーワード
 * @property timestamp 最終取得タイムスタンプ
 * @property count 取得カウント
 */
data class UserCatalogQuery(val keyword: String, var count: Int, var timestamp: Long): Serializable {
    /**
     * UserCatalogQueryを初期化して返却
     */
    companion object {
        fun initial(keyword: String): UserCatalogQuery {
            // Count and timestamp start at 0, marking a query never fetched until touch() is
            // called.
            return UserCatalogQuery(keyword, 0, 0L)
        }
    }

    /**
     * 取得カウントとタイムスタンプをアップデート
     */
    fun touch() {
        this.count += 1
        this.timestamp = System.currentTimeMillis()
    }
}
