package jp.co.lanrevan.android.data.remote

import android.content.Context
import android.os.CancellationSignal
import jp.co.lanrevan.android.AdsLoader
import jp.co.lanrevan.android.infrastructure.request.AdsRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

/**
 * The SDK's HTTP client: fetches ad documents and sends tracking requests. Results arrive on
 * OkHttp's threads.
 */
class NetworkLayer private constructor(
    private val client: OkHttpClient,
    private val userAgent: String?,
) {

    /**
     * Fetches the document of [adsRequest]. A request without a URL fails at once.
     */
    fun fetch(
        adsRequest: AdsRequest,
        listener: AdsLoader.VastLoadedListener<String?>,
        cancellationSignal: CancellationSignal,
    ) {
        val url = adsRequest.adTagUrl
        val request = url?.let { buildRequest(it) }
        if (request == null) {
            listener.onError(ERROR_BAD_URL, "Invalid ad tag URL: $url")
            return
        }
        val call = client.newCall(request)
        cancellationSignal.setOnCancelListener { call.cancel() }
        call.enqueue(callback(url, listener::onSuccess, listener::onError))
    }

    /**
     * Sends a GET to [url], e.g. a tracking URL, and reports the response body.
     */
    fun get(url: String, listener: NetworkListener<String?>) {
        val request = buildRequest(url)
        if (request == null) {
            listener.onError(ERROR_BAD_URL, "Invalid URL: $url")
            return
        }
        client.newCall(request).enqueue(callback(url, listener::onSuccess, listener::onError))
    }

    /**
     * Reports a successful response's body, or its failure: a failed call or body read as
     * [ERROR_IO], any other status as itself.
     */
    private fun callback(
        url: String?,
        onSuccess: (Int, String?) -> Unit,
        onError: (Int, String) -> Unit,
    ) = object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            onError(ERROR_IO, errorMessage(e))
        }

        override fun onResponse(call: Call, response: Response) {
            response.use {
                if (it.isSuccessful) {
                    val body = try {
                        it.body?.string()
                    } catch (e: IOException) {
                        onError(ERROR_IO, errorMessage(e))
                        return
                    }
                    onSuccess(it.code, body)
                } else {
                    onError(it.code, "HTTP ${it.code} for $url")
                }
            }
        }
    }

    private fun buildRequest(url: String): Request? = try {
        Request.Builder().url(normalizeUrl(url)).apply {
            userAgent?.let { header("User-Agent", it) }
        }.build()
    } catch (e: IllegalArgumentException) {
        null
    }

    private fun errorMessage(e: IOException): String =
        if (e is SocketTimeoutException) "timeout" else e.message ?: e.toString()

    class Builder {
        private var appVersion: String? = null

        fun setAppVersion(appVersion: String): Builder {
            this.appVersion = appVersion
            return this
        }

        /**
         * The app version, when set, is added to the system's user agent.
         */
        fun build(context: Context?): NetworkLayer {
            val client = OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)
                .build()
            val systemAgent = System.getProperty("http.agent")
            val userAgent = appVersion?.let { version -> listOfNotNull(systemAgent, version).joinToString(" ") }
            return NetworkLayer(client, userAgent)
        }
    }

    companion object {
        const val ERROR_BAD_URL = -2
        const val ERROR_IO = -1
        private const val TIMEOUT_SEC = 10L
    }
}
