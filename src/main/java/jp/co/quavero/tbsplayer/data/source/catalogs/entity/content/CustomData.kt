/*
 * Serializable set of nullable extra fields attached to a content item, covering titles, text
 * tracks, badges, links, banners and A/B test maps. Its only logic compares playlist_type with the
 * literal "linear".
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class CustomData(
    val program_name: String?,
    val subtitle: String?,
    val subtitleKana: String?,
    val text_track: List<TextTrack>?,
    val track_update_date: String?,
    val episodeBadge: EpisodeBadge?,
    val tdg_pair_programs: Any?,
    val pr_delivery: Any?,
    val ec_link_title: String?,
    val ec_link: List<EcLink>?,
    val ab_test: List<Map<String, Any>>?,
    val banner_type: String?,
    val banner_value: String?,
    val masthead_type: String?,
    val masthead_value: String?,
    val link: Int?,
    val dvr: String?,
    val display: Int?,
    val playlist_type: String?
) : Serializable {

    /**
     * 再生種別がリニアかどうかの判定
     * @return true:リニア false:それ以外
     */
    fun isPlaylistTypeLinear(): Boolean {
        // Exact, case-sensitive match, so a null playlist_type, "Linear" or any other value gives
        // false.
        return playlist_type == "linear"
    }
}
