/*
 * Represents a dated notice, and both the publication check and the newest-first ordering use
 * publishStart.
 */
package jp.co.quavero.tbsplayer.model

//========================================
// Class declaration
//========================================
/**
 * お知らせ情報を持つクラス
 */
data class InformationNews(
        val message: String,
        val publishStart: Long,
        val publishEnd: Long?,
        val link: String?,
        var fresh: Boolean) : Comparable<InformationNews> {

    /**
     * 掲載可否
     *
     * @param unix UNIX時刻（ミリ秒）
     * @return true:掲載期間内
     */
    fun isPublished(unix: Long): Boolean {
        // The window is half-open, with the start inclusive and the end exclusive, and a null end
        // means the notice never expires.
        return unix >= publishStart && (publishEnd == null || unix < publishEnd)
    }

    override fun compareTo(other: InformationNews): Int {
        // お知らせの表示順は掲載開始の降順とする
        val timeDiff = other.publishStart - publishStart
        // For this at 1000 and other at 2000, timeDiff is 1000, so this notice sorts after the
        // newer one.
        if (timeDiff < 0) {
            return -1
        } else if (timeDiff > 0) {
            return 1
        }
        return message.compareTo(other.message)
    }
}
