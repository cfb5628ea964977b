/*
 * Describes the JSON that Moshi decodes for maintenance and app-update information. It is a
 * top-level object with optional nested update, maintenance and ati sections, and each field is
 * tied to its key by an explicit @Json name. Every field is nullable, so a key can be null in the
 * JSON.
 */
package jp.co.quavero.tbsplayer.data.source.maintenance.entity

import com.squareup.moshi.Json

data class MaintenanceApiData (
    @Json(name = "tdg_pair_program_index") val tdg_pair_program_index: Int?,
    @Json(name = "market_url") val market_url: String?,
    @Json(name = "update") val update: Update?,
    @Json(name = "maintenance") val maintenance: Maintenance?,
    @Json(name = "ati") val ati: Ati?
    ) {

    /**
     * title and message are string-keyed maps, so each holds several variants of its text under
     * keys supplied by the JSON. The date fields are kept as unparsed strings.
     */
    data class Update(
        @Json(name = "required_device_version") val required_device_version: Int?,
        @Json(name = "view_start_date") val view_start_date: String?,
        @Json(name = "view_end_date") val view_end_date: String?,
        @Json(name = "title") val title: Map<String, String>?,
        @Json(name = "message") val message: Map<String, String>?
    )

    data class Maintenance(
        @Json(name = "view_start_date") val view_start_date: String?,
        @Json(name = "view_end_date") val view_end_date: String?,
        @Json(name = "url") val url: String?,
        @Json(name = "title") val title: Map<String, String>?,
        @Json(name = "message") val message: Map<String, String>?
    )

    data class Ati(
        @Json(name = "vod_ati") val vodAti: String?,
        @Json(name = "live_ati") val liveAti: String?,
        @Json(name = "dvr_ati") val dvrAti: String?
    )
}
