/*
 * Maps each failure to on-screen text: a throwable goes through TFErrorHandler.handle, the
 * resulting TFError is dispatched to a fresh ReloadFrame bound to a newly inflated reload layout,
 * and the visible title and message are read back. Each assertion uses its own layout and frame,
 * so no text carries over from one case to the next.
 */
package jp.co.quavero.tbsplayer.feature.dialog

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** The rule behind the reload frame: each kind of failure a screen's load ends in (HTTP status, unparsable body, time-out, no network, anything else) is shown with its own words. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReloadFrameErrorsTest {

    /**
     * Wraps the application in the app theme so that theme attributes in the reload layout resolve
     * when it is inflated under a plain Application.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** What the frame shows (title, message) for the failure [t] after TFErrorHandler has mapped it. */
    private fun shown(t: Throwable): Pair<String?, String?> {
        val binding = LayoutReloadBinding.inflate(LayoutInflater.from(context))
        // shouldReload returns true so the frame accepts every error; reload and clear do nothing
        // because only the displayed text is checked.
        val frame = object : ReloadFrame() {
            override fun shouldReload(error: TFError) = true
            override fun onReload(forced: Boolean) {}
            override fun onClear() {}
        }
        // Attach must come before dispatch, since the frame writes into this binding.
        frame.attach(context, binding)
        frame.dispatch(TFErrorHandler.handle(t))
        assertEquals(View.VISIBLE, binding.root.visibility)
        // A hidden text view reads as null, so a pair like (null, message) means the title view
        // was hidden, not empty.
        fun text(view: android.widget.TextView) = view.text?.toString()?.takeIf { view.visibility == View.VISIBLE }
        return text(binding.errorTitleText) to text(binding.errorMessageText)
    }

    @Test
    fun eachFailureKindShowsItsOwnTitleAndMessage() {
        val http500 = HttpException(Response.error<Any>(500, "server error".toResponseBody()))
        assertEquals(null to "server error (500)", shown(http500))
        // Both Moshi parse failures expect the same message and no title.
        val unparsable = null to "データを取得できませんでした。時間をおいて再度お試しください。"
        assertEquals(unparsable, shown(JsonEncodingException("Use JsonReader.setLenient(true) to accept malformed JSON")))
        assertEquals(unparsable, shown(JsonDataException("Required value 'id' missing")))
        assertEquals("通信がタイムアウトしました" to null, shown(SocketTimeoutException("timeout")))
        assertEquals("ネットワーク未接続" to "ネットワークに接続されていません。接続を確認してください。", shown(UnknownHostException("localhost")))
        val other = IllegalStateException("boom")
        // The expected message ends with the exception's toString, here
        // "java.lang.IllegalStateException: boom".
        assertEquals("エラー" to "予期しないエラーが発生しました。($other)", shown(other))
    }
}
