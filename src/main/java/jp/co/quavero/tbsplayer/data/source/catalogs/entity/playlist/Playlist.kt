/*
 * Holds one catalog playlist as parsed data: its contents, display name, description, publish
 * window and status, plus custom data that says whether the playlist is organized automatically.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.playlist

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.Content

data class Playlist(
    val catalogs: List<Content>?,
    val custom_data: CustomData?,
    val display_name: String?,
    val description: String?,
    val id: String?,
    val publish_end_at: Any?,
    val publish_start_at: Any?,
    val publish_status: String?
) {
    data class CustomData(
        val type: String?,
        val link_url: String?,
        val organization_rule: String?
    ) {
        val ORGANIZATION_RULE_AUTO = "auto"

        /**
         * True only on an exact, case-sensitive match with "auto"; a null or different
         * organization_rule gives false.
         */
        fun isAutoOrganization() = (organization_rule == ORGANIZATION_RULE_AUTO)
    }
}
