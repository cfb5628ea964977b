package jp.co.quavero.tbsplayer.data.source.thumbnail.service

import io.reactivex.Completable
import io.reactivex.Observable
import java.io.IOException
import jp.co.quavero.tbsplayer.data.util.GlideDisposable
import jp.co.quavero.tbsplayer.model.PlaybackThumbnailCue
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * シークサムネイルの WebVTT と画像を取得するサービス
 * A cue's text is an image URL (relative to the WebVTT), optionally followed by
 * "#key=columns,rows,width,height,interval" for a sprite of several pictures.
 */
class ThumbnailDownloadService(private val httpClient: OkHttpClient) {

    fun downloadWebvtt(url: String): Observable<List<PlaybackThumbnailCue>> =
        Observable.fromCallable {
            val request = Request.Builder().url(url).get().build()
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("thumbnail webvtt: HTTP ${response.code} $url")
                }
                parseWebvtt(url, response.body?.string().orEmpty())
            }
        }

    /**
     * Completes when the image is in Glide's cache; clearing the GlideDisposable cancels it.
     */
    fun preloadThumbnailByGlide(url: String, glideDisposable: GlideDisposable): Completable =
        Completable.fromAction {
            val target = glideDisposable.add(glideDisposable.requestManager.downloadOnly().load(url).submit())
            try {
                target.get()
            } finally {
                glideDisposable.remove(target)
            }
        }

    internal fun parseWebvtt(baseUrl: String, text: String): List<PlaybackThumbnailCue> {
        val base = baseUrl.toHttpUrl()
        val cues = mutableListOf<PlaybackThumbnailCue>()
        val lines = text.replace("\r\n", "\n").split("\n")
        var i = 0
        while (i < lines.size) {
            val timing = TIMING.matchEntire(lines[i].trim())
            i++
            if (timing == null) continue
            val start = parseTime(timing.groupValues[1])
            val end = parseTime(timing.groupValues[2])
            val cueText = lines.getOrNull(i)?.trim().orEmpty()
            i++
            if (cueText.isEmpty()) continue
            val hash = cueText.indexOf('#')
            val file = if (hash < 0) cueText else cueText.substring(0, hash)
            val imageUrl = base.resolve(file)?.toString() ?: continue
            val values = if (hash < 0) null else cueText.substring(hash + 1).substringAfter('=', "")
                .split(',').mapNotNull { it.trim().toLongOrNull() }.takeIf { it.size == 5 }
            cues += if (values == null) {
                PlaybackThumbnailCue(start, end, imageUrl)
            } else {
                PlaybackThumbnailCue(start, end, imageUrl,
                    values[0].toInt(), values[1].toInt(), values[2].toInt(), values[3].toInt(), values[4])
            }
        }
        return cues.sorted()
    }

    /** "hh:mm:ss.ttt" or "mm:ss.ttt" in milliseconds. */
    private fun parseTime(s: String): Long {
        val parts = s.split(':')
        val seconds = parts.last().split('.')
        var ms = seconds[0].toLong() * 1000 + (seconds.getOrNull(1)?.padEnd(3, '0')?.take(3)?.toLong() ?: 0L)
        var unit = 60_000L
        for (p in parts.dropLast(1).reversed()) {
            ms += p.toLong() * unit
            unit *= 60
        }
        return ms
    }

    companion object {
        private val TIMING = Regex("^(\\S+)\\s+-->\\s+(\\S+).*$")
    }
}
