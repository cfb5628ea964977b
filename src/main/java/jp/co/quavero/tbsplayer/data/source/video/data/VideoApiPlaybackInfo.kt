/*
 * Describes the JSON shape of one video's playback details, so that Moshi can bind it into
 * immutable Kotlin values. The outer class holds scalar metadata plus optional lists of nested
 * records for cue points, custom fields, poster, stream and thumbnail sources, and text tracks.
 * Each @Json annotation binds a snake_case payload key to a camelCase property. Renaming a
 * property therefore leaves binding unchanged, but editing a name string changes which key is
 * read. Nullable types mark values the payload may omit or send as null.
 */
package jp.co.quavero.tbsplayer.data.source.video.data

import com.squareup.moshi.Json

data class VideoApiPlaybackInfo(
  @Json(name = "id")
  val id: Long,
  @Json(name = "name")
  val name: String,
  @Json(name = "description")
  val description: String?,
  @Json(name = "duration")
  val duration: Int,
  @Json(name = "offline_enabled")
  val offlineEnabled: Boolean,
  @Json(name = "poster")
  val poster: String,
  @Json(name = "thumbnail")
  val thumbnail: String,
  @Json(name = "account_id")
  val accountId: String,
  @Json(name = "ad_keys")
  val adKeys: String?,
  @Json(name = "economics")
  val economics: String?,
  @Json(name = "created_at")
  val createdAt: String,
  @Json(name = "updated_at")
  val updatedAt: String,
  @Json(name = "cue_points")
  val cuePoints: List<CuePoint>?,
  @Json(name = "custom_fields")
  val customFields: CustomFields?,
  @Json(name = "poster_sources")
  val posterSources: List<PosterSource>?,
  @Json(name = "sources")
  val sources: List<Source>?,
  @Json(name = "text_tracks")
  val textTracks: List<TextTrack>?,
  @Json(name = "thumbnail_sources")
  val thumbnailSources: List<ThumbnailSource>?,
  @Json(name = "tags")
  val tags: List<String>?
) {
  /**
   * One timed marker from cue_points. Time is a Float, so fractional positions are kept.
   */
  data class CuePoint(
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "time")
    val time: Float,
    @Json(name = "metadata")
    val metadata: String?,
    @Json(name = "force_stop")
    val forceStop: Boolean
  )

  /**
   * Wraps the custom_fields object, and only its spotxplaylistid key is bound to a property.
   */
  data class CustomFields(
    @Json(name = "spotxplaylistid")
    val spotxPlayListId: String?
  )

  data class PosterSource(
    @Json(name = "src")
    val src: String
  )

  /**
   * A playable stream entry from sources. Because extXVersion and profiles are nullable, entries
   * lacking them still bind.
   */
  data class Source(
    @Json(name = "codecs")
    val codecs: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "src")
    val src: String,
    @Json(name = "ext_x_version")
    val extXVersion: Int?,
    @Json(name = "profiles")
    val profiles: String?
  )

  /**
   * A text track whose nested sources list uses TextTrack.Source, a separate type from the outer
   * Source that carries only src.
   */
  data class TextTrack(
    @Json(name = "id")
    val id: String?,
    @Json(name = "kind")
    val kind: String,
    @Json(name = "label")
    val label: String,
    @Json(name = "mime_type")
    val mimeType: String,
    @Json(name = "default")
    val _default: Boolean,
    @Json(name = "account_id")
    val accountId: String,
    @Json(name = "asset_id")
    val assetId: String?,
    @Json(name = "in_band_metadata_track_dispatch_type")
    val inBoundMetadataTrackDispatchType: String?,
    @Json(name = "src")
    val src: String,
    @Json(name = "srclang")
    val srcLang: String?,
    @Json(name = "sources")
    val sources: List<Source>?
  ) {
    data class Source(
      @Json(name = "src")
      val src: String
    )
  }

  /**
   * Has the same single src field as PosterSource but is its own type for the thumbnail_sources
   * list.
   */
  data class ThumbnailSource(
    @Json(name = "src")
    val src: String
  )
}
