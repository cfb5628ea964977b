package jp.co.renrevia.integralcore

import android.app.Application
import android.os.AsyncTask
import jp.co.renrevia.integralcore.interfaces.IntegralcoreFunction
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The measure queue against a local server that refuses /refused with 400 and accepts the rest.
 * The build ships no integralcore.json, so the test marks the SDK initialized in place of loading
 * it; each measure goes to the URL its function sets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntegralcoreTest {
    private val server = MockWebServer()
    private val context: Application = RuntimeEnvironment.getApplication()
    private val paths: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!.substringBefore('?')
                paths.add(path)
                return MockResponse().setResponseCode(if (path == "/refused") 400 else 200)
            }
        }
        server.start()
        Integralcore::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, true)
    }

    @After
    fun stopServer() = server.shutdown()

    private fun send(measureUrl: String) =
        Integralcore.send(context, IntegralcoreFunction { it.apply { this.measureUrl = measureUrl } })

    @Test
    fun aMeasureRefusedByTheServerOrWithAMalformedUrlLeavesTheQueueToTheOnesBehindIt() {
        send(server.url("/refused").toString())
        send("ic.example/measure")
        send(server.url("/measure").toString())
        // The measure tasks run one after another on AsyncTask's serial executor; this runs last.
        val done = CountDownLatch(1)
        AsyncTask.SERIAL_EXECUTOR.execute { done.countDown() }
        assertTrue(done.await(120, TimeUnit.SECONDS))

        assertEquals(listOf("/refused", "/refused", "/refused", "/measure"), paths)
    }
}
