package jp.co.lanrevan.android

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoCashier(private val context: Context) {

    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Asynchronously caches the video from the provided URL.
     * @param videoUrl The URL of the video to be cached.
     * @param onSuccess Callback for successful caching, returning the cached video path.
     * @param onFailure Callback for failures, returning an error message.
     */
    fun cacheVideo(videoUrl: String, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        coroutineScope.launch {
            val result = cacheVideoLocally(videoUrl)
            if (result.first) {
                // Callbacks are switched to the main thread so they can update the UI directly.
                withContext(Dispatchers.Main) {
                    // The success path always carries file.path, so the empty-string fallback is
                    // never reached.
                    onSuccess(result.second ?: "")
                }
            } else {
                withContext(Dispatchers.Main) {
                    // The caller always gets this fixed message; the exception itself is only
                    // printed in cacheVideoLocally.
                    onFailure("Failed to cache video.")
                }
            }
        }
    }

    /**
     * Asynchronously caches the video to a local file.
     * @param videoUrl The URL of the video to cache.
     * @return Pair indicating success (true) and the cached video file path.
     */
    private suspend fun cacheVideoLocally(videoUrl: String): Pair<Boolean, String?> = withContext(Dispatchers.IO) {
        // Files under cacheDir may be deleted by the system when storage runs low.
        val file = File(context.cacheDir, UUID.nameUUIDFromBytes(videoUrl.toByteArray()).toString())
        if (file.exists()) {
            return@withContext Pair(true, file.path) // Return cached video path if it exists.
        }

        var connection: HttpURLConnection? = null
        // Written under a unique name and renamed when complete, so a partial download is never
        // found by the exists check above.
        val part = File(context.cacheDir, file.name + "." + getVideoName())
        try {
            val url = URL(videoUrl)
            connection = url.openConnection() as HttpURLConnection
            connection.connect()
            // Any status other than 200, including 204 or 206, counts as failure, so nothing is
            // written to the cache file.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                return@withContext Pair(false, null) // Server did not answer with HTTP 200.
            }

            val inputStream = connection.inputStream
            FileOutputStream(part).use { output ->
                inputStream.copyTo(output)
            }
            check(part.renameTo(file))
            return@withContext Pair(true, file.path) // Successfully cached video.
        } catch (e: Exception) {
            e.printStackTrace()
            part.delete()
            return@withContext Pair(false, null) // Exception or failure.
        } finally {
            // This runs after each return inside try, so the connection is released on success, on
            // a non-200 status and on an exception.
            connection?.disconnect()
        }
    }

    /**
     * Generates a unique name for the cached video.
     * @return A unique video name as a string.
     */
    private fun getVideoName() = UUID.randomUUID().toString()
}
