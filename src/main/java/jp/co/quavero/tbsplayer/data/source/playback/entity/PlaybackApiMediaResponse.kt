/*
 * Models the JSON body of a playback API media record as Moshi-mappable Kotlin classes. The
 * top-level record holds poster and thumbnail links, playable sources, text tracks, chapters and
 * ads, each as a nested class. Each @Json annotation fixes the wire key, so a property such as
 * customData can differ from its key custom_data. Free-form values typed Any? are filled by Moshi
 * with its generic maps, lists, strings, numbers and booleans.
 */
package jp.co.quavero.tbsplayer.data.source.playback.entity

import com.squareup.moshi.Json

/**
 * Nearly every property is nullable, so a key missing from the response leaves it null. created_at
 * and updated_at are declared non-null, so a Kotlin-aware Moshi adapter rejects a response without
 * them.
 */
data class PlaybackApiMediaResponse(
    @Json(name = "project_id")
    val project_id: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "ref_id")
    val ref_id: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "duration")
    val duration: Float?,
    @Json(name = "profile")
    val profile: String?,
    @Json(name = "poster")
    val poster: Poster?,
    @Json(name = "thumbnail")
    val thumbnail: Thumbnail?,
    @Json(name = "sources")
    val sources: List<Source>?,
    @Json(name = "tracks")
    val tracks: List<Track>?,
    @Json(name = "chapters")
    val chapters: List<Chapter>?,
    @Json(name = "delivery_config_id")
    val delivery_config_id: String?,
    @Json(name = "ads")
    val ads: List<Ad>?,
    @Json(name = "ad_fields")
    val ad_fields: Any?,
    @Json(name = "tags")
    val tags: List<String>?,
    @Json(name = "offline_enabled")
    val offline_enabled: Boolean?,
    @Json(name = "encode_type")
    val encode_type: String?,
    @Json(name = "resolution")
    val resolution: String?,
    @Json(name = "created_at")
    val created_at: String,
    @Json(name = "updated_at")
    val updated_at: String,
    @Json(name = "custom_data")
    val customData: Any?
) {
    data class Poster(
        @Json(name = "src")
        val src: String?
    )

    data class Thumbnail(
        @Json(name = "src")
        val src: String?
    )

    /**
     * id and src are the only non-null properties of a source, so each parsed source carries both;
     * label, type, resolution and ext_x_version may be null.
     */
    data class Source(
        @Json(name = "id")
        val id: String,
        @Json(name = "label")
        val label: String?,
        @Json(name = "type")
        val type: String?,
        @Json(name = "resolution")
        val resolution: String?,
        @Json(name = "ext_x_version")
        val ext_x_version: String?,
        @Json(name = "src")
        val src: String
    )

    /**
     * As a plain class rather than a data class, Track gets no generated equals, hashCode or
     * toString, so two tracks with equal fields compare unequal.
     */
    class Track(
        @Json(name = "autoselect")
        val autoselect: Boolean?,
        @Json(name = "default")
        val default: Boolean?,
        @Json(name = "forced")
        val forced: Boolean?,
        @Json(name = "id")
        val id: String?,
        @Json(name = "kind")
        val kind: String?,
        @Json(name = "label")
        val label: String?,
        @Json(name = "m3u8_embeded")
        val m3u8_embeded: Boolean?,
        @Json(name = "src")
        val src: String?,
        @Json(name = "srclang")
        val srclang: String?,
        @Json(name = "type")
        val type: String?
    )

    /**
     * time_offset is kept as a String, not a number.
     */
    data class Ad(
        @Json(name = "type")
        val type: String?,
        @Json(name = "src")
        val src: String?,
        @Json(name = "time_offset")
        val time_offset: String?
    )

    /**
     * Declares no properties, so no chapter field from the JSON is kept; the chapters list records
     * only how many entries arrived.
     */
    class Chapter

    /**
     * No property of the response has this type. Its ids and start and end times are Int, and
     * deleted_at_ts is non-null even though deleted_at may be null.
     */
    data class CuePoint(
        @Json(name = "id")
        val id: Int,
        @Json(name = "project_id")
        val project_id: Int,
        @Json(name = "uuid")
        val uuid: String,
        @Json(name = "media_id")
        val media_id: Int,
        @Json(name = "name")
        val name: String,
        @Json(name = "start_time")
        val start_time: Int,
        @Json(name = "end_time")
        val end_time: Int,
        @Json(name = "cue_point_type")
        val cue_point_type: String,
        @Json(name = "custom_data")
        val custom_data: Any?,
        @Json(name = "created_at")
        val created_at: String?,
        @Json(name = "updated_at")
        val updated_at: String?,
        @Json(name = "deleted_at")
        val deleted_at: String?,
        @Json(name = "deleted_at_ts")
        val deleted_at_ts: Int
    )
}
