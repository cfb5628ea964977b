/*
 * Wraps per-genre ranking content IDs; each accessor returns null when content_ids is null or when
 * its field is not a List.
 */
package jp.co.quavero.tbsplayer.model

data class RankingData(
    val content_ids: Genre?
) {
    /**
     * The cast checks only that the value is a List, so its elements are not verified as strings.
     */
    @Suppress("UNCHECKED_CAST")
    fun drama(): List<String>? = content_ids?.drama as? List<String>

    @Suppress("UNCHECKED_CAST")
    fun variety(): List<String>? = content_ids?.variety as? List<String>

    @Suppress("UNCHECKED_CAST")
    fun documentary(): List<String>? = content_ids?.documentary as? List<String>

    @Suppress("UNCHECKED_CAST")
    fun other(): List<String>? = content_ids?.other as? List<String>
}
