/*
 * Turns a playback API JSON string into a PlaybackSource. Moshi decodes the fields the app reads,
 * while the player SDK parses the same string into its own media object. Ads and subtitle or
 * thumbnail tracks are dropped when a required field is missing. The free-form ad_fields and
 * customData become maps with string keys.
 */
package jp.co.quavero.tbsplayer.data.source.playback.mapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import jp.co.quavero.tbsplayer.data.source.playback.entity.PlaybackApiMediaResponse
import jp.co.quavero.tbsplayer.model.PlaybackSource
import jp.melrovio.streaksplayer.util.STRMediaUtil

/**
 * 再生APIのレスポンス(JSON)をプレイヤーに渡すメディアに変換する
 * The player's media is built from the same JSON by the player SDK; ads, subtitles and
 * thumbnails come from the response's ads and tracks.
 */
class PlaybackApiMediaMapper(moshi: Moshi) {

    private val adapter: JsonAdapter<PlaybackApiMediaResponse> =
        moshi.adapter(PlaybackApiMediaResponse::class.java)

    fun map(json: String): PlaybackSource {
        // A JSON null literal makes fromJson return null; raising it here makes it fail like other
        // bad data instead of building an empty source.
        val response = adapter.fromJson(json) ?: throw JsonDataException("empty playback response")
        val tracks = response.tracks.orEmpty()
        return PlaybackSource(
            id = response.id ?: "",
            refId = response.ref_id ?: "",
            name = response.name ?: "",
            source = STRMediaUtil.fromJson(json),
            ads = response.ads.orEmpty().mapNotNull { ad ->
                val type = ad.type ?: return@mapNotNull null
                // An ad without a type or a src is skipped; time_offset may stay null.
                val src = ad.src ?: return@mapNotNull null
                PlaybackSource.Ad(type, src, ad.time_offset)
            },
            adFields = response.ad_fields.toStringKeyMap(),
            subtitles = tracks
                .filter { it.kind == KIND_CAPTIONS || it.kind == KIND_SUBTITLES }
                .mapNotNull { track ->
                    val id = track.id ?: return@mapNotNull null
                    // Both the captions kind and the subtitles kind count as subtitles. A track
                    // missing its id or src is skipped, and other missing fields default to "".
                    val src = track.src ?: return@mapNotNull null
                    PlaybackSource.Subtitle(id, src, track.srclang ?: "", track.label ?: "", track.type ?: "")
                },
            thumbnails = tracks
                .filter { it.kind == KIND_THUMBNAILS }
                .mapNotNull { track ->
                    val id = track.id ?: return@mapNotNull null
                    // Thumbnail tracks follow the same rule: no id or src means the track is
                    // skipped, and a missing type becomes "".
                    val src = track.src ?: return@mapNotNull null
                    PlaybackSource.Thumbnail(id, src, track.type ?: "")
                },
            customData = response.customData.toStringKeyMap()
        )
    }

    /**
     * Any input that is not a map, such as null or a JSON array, gives an empty map. Entries with
     * a null key or value are dropped and keys are turned into strings, so {1:"a","b":null}
     * becomes {"1":"a"}.
     */
    private fun Any?.toStringKeyMap(): Map<String, Any> =
        (this as? Map<*, *>)
            ?.mapNotNull { (k, v) -> if (k != null && v != null) k.toString() to v else null }
            ?.toMap()
            ?: mapOf()

    /**
     * Track kinds are matched as exact, case-sensitive strings.
     */
    companion object {
        private const val KIND_CAPTIONS = "captions"
        private const val KIND_SUBTITLES = "subtitles"
        private const val KIND_THUMBNAILS = "thumbnails"
    }
}
