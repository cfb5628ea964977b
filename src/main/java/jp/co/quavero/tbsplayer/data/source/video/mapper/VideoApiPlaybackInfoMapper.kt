/*
 * Turns a raw playback-info JSON string into a PlaybackSource for the player. The same string is
 * read twice: by the player library's parser for the video sources, and by the Moshi adapter for
 * id, name and text tracks. Text tracks are split into caption subtitles and thumbnail metadata,
 * and getHttps picks one URL per track. Ads are always left empty.
 */
package jp.co.quavero.tbsplayer.data.source.video.mapper

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import jp.co.quavero.tbsplayer.data.source.video.data.VideoApiPlaybackInfo
import jp.co.quavero.tbsplayer.model.PlaybackSource
import jp.melrovio.streaksplayer.model.STRMedia
import jp.melrovio.streaksplayer.model.STRSource
import jp.melrovio.streaksplayer.util.STRSourceUtil
import org.json.JSONObject

/**
 * Video API play info mapper
 */
class VideoApiPlaybackInfoMapper(
  private val jsonAdapter: JsonAdapter<VideoApiPlaybackInfo>
) : (String) -> PlaybackSource {
  private val tag = "VideoApiPlaybackInfo"

  override fun invoke(src: String): PlaybackSource {
    val playlist = parseSources(src)
    // A JSON literal null makes fromJson return null and requireNotNull then throws
    // IllegalArgumentException; malformed JSON already fails in parseSources, which runs first.
    val info = requireNotNull(jsonAdapter.fromJson(src))

    return PlaybackSource(
      id = info.id.toString(),
      refId = info.id.toString(),
      name = info.name,
      source = STRMedia(playlist),
      ads = listOf(),
      adFields = mapOf(),
      subtitles = parseSubtitles(info),
      thumbnails = parseThumbnails(info)
    )
  }

  private fun isHttps(url: String?): Boolean {
    // Null, blank or unparsable URLs count as not https; plain http URLs are rejected here rather
    // than upgraded.
    return !url.isNullOrBlank() && try {
      Uri.parse(url).scheme == "https"
    } catch (e: Exception) {
      false
    }
  }

  /**
   * Returns the first item with an https URL, otherwise the first item with an http URL upgraded to https.
   */
  private fun <X, Y> List<X>?.getHttps(transformUrl: (X) -> String?, transformItem: (X, String) -> Y): Y? {
    return this
      ?.takeIf { it.isNotEmpty() }
      ?.map {
        val url = transformUrl(it)

        if (!url.isNullOrBlank()) {
          try {
            Uri.parse(url)
          } catch (e: Exception) {
            null
          }
        } else {
          null
        }
      }
      ?.let { uriList ->
        kotlin.run {
          val i = uriList.indexOfFirst { it?.scheme == "https" }
          if (i >= 0) {
            val s = transformItem(this!![i], requireNotNull(uriList[i]).toString())
            return s
          }
        }

        kotlin.run {
          val i = uriList.indexOfFirst { it?.scheme == "http" }
          if (i >= 0) {
            val s = transformItem(this!![i], requireNotNull(uriList[i]).buildUpon().scheme("https").build().toString())
            return s
          }
        }

        // Reached when no URL has an http or https scheme; a null or empty list has already
        // yielded null through the safe calls and takeIf.
        null
      }
  }

  @SuppressWarnings("ReturnCount")
  private fun parseSources(src: String): ArrayList<STRSource> {
    val playlist = STRSourceUtil.parse(JSONObject(src))
    // Sources whose video URL is not https are removed, so the playlist can end up empty.
    return ArrayList(playlist.filter { isHttps(it.videoUrl) })
  }

  private fun parseSubtitles(src: VideoApiPlaybackInfo): List<PlaybackSource.Subtitle> {
    // Only caption tracks with an id and a language pass, so the requireNotNull calls below cannot
    // throw; a track with no usable URL is still kept, with an empty src.
    return src
      .textTracks
      ?.filter { it.id != null && it.kind == "captions" && it.srcLang != null }
      ?.map {
        val url = it.sources.getHttps({ it.src }, { _, url -> url })
        PlaybackSource.Subtitle(
          id = requireNotNull(it.id),
          src = url ?: "",
          srcLang = requireNotNull(it.srcLang),
          label = it.label ?: "",
          type = ""
        )
      }
      ?: listOf()
  }

  private fun parseThumbnails(src: VideoApiPlaybackInfo): List<PlaybackSource.Thumbnail> {
    return src
      .textTracks
      ?.filter { it.id != null && it.kind == "metadata" && it.label == "thumbnails" }
      ?.map {
        // Thumbnails tracks with no id are skipped above, so requireNotNull holds.
        val url = it.sources.getHttps({ it.src }, { _, url -> url })
        PlaybackSource.Thumbnail(
          id = requireNotNull(it.id),
          src = url ?: "",
          type = ""
        )
      }
      ?: listOf()
  }
}
