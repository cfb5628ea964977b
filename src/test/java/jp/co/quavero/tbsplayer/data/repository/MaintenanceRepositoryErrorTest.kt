/*
 * Checks that failures of MaintenanceRepository.getTdgPairProgramIndex, served by a local
 * MockWebServer, come out of TFErrorHandler.handle as TFHttpError, TFApiParseError or
 * TFNetworkTimeoutError. setUp wires a real MaintenanceApiService, OkHttp client and Moshi to the
 * server's URLs, so each test only enqueues a response and then calls the repository. Because
 * every scheduler is the trampoline one, the call finishes on the test thread before test()
 * returns, so its error can be read at once.
 */
package jp.co.quavero.tbsplayer.data.repository

import android.app.Application
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import jp.co.quavero.tbsplayer.data.source.maintenance.config.MaintenanceApiConfig
import jp.co.quavero.tbsplayer.data.source.maintenance.service.MaintenanceApiService
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.error.TFApiParseError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler
import jp.co.quavero.tbsplayer.model.error.TFHttpError
import jp.co.quavero.tbsplayer.model.error.TFNetworkTimeoutError
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * HTTP errors, parse errors and time-outs of an API call reach the UI as the TF* kinds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaintenanceRepositoryErrorTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own server and response
     * queue.
     */
    private val server = MockWebServer()
    private lateinit var repository: MaintenanceRepository

    @Before
    fun setUp() {
        server.start()
        // The 300 ms read timeout lets the NO_RESPONSE case end quickly as a timeout instead of
        // waiting for OkHttp's default.
        val client = OkHttpClient.Builder().readTimeout(300, TimeUnit.MILLISECONDS).build()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // Both config URLs point at the mock server, so the service's request is answered from the
        // queue.
        val config = MaintenanceApiConfig(server.url("/").toString(), server.url("/maintenance/android.json").toString())
        // Trampoline runs the work on the calling thread, which keeps the Rx chain synchronous.
        val io = Schedulers.trampoline()
        repository = MaintenanceRepository(
            MaintenanceApiService(config, client, moshi),
            SchedulerProvider(io, io, io, io),
            PreferencesHelper(RuntimeEnvironment.getApplication())
        )
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun httpStatusBecomesTFHttpErrorWithTheCode() {
        // The assertions below expect both the status 503 and the raw body "busy" to be carried
        // into the error.
        server.enqueue(MockResponse().setResponseCode(503).setBody("busy"))
        // single() throws unless exactly one error was emitted, so this also checks that the
        // stream failed once.
        val error = TFErrorHandler.handle(repository.getTdgPairProgramIndex().test().errors().single())
        assertTrue(error is TFHttpError)
        assertEquals(503, (error as TFHttpError)._code)
        assertEquals("busy", error._message)
    }

    @Test
    fun wrongTypeAndMalformedJsonBecomeTFApiParseError() {
        // A string where the test expects a value of another type.
        server.enqueue(MockResponse().setBody("""{"tdg_pair_program_index":"first"}"""))
        server.enqueue(MockResponse().setBody("<html>maintenance</html>"))
        // Each pass takes the next queued response in order: first the wrongly typed JSON, then
        // the HTML body.
        repeat(2) {
            val error = TFErrorHandler.handle(repository.getTdgPairProgramIndex().test().errors().single())
            assertTrue(error.toString(), error is TFApiParseError)
        }
    }

    @Test
    fun noAnswerInTimeBecomesTFNetworkTimeoutError() {
        // The server accepts the request but never answers, so the 300 ms read timeout ends the
        // call.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        val error = TFErrorHandler.handle(repository.getTdgPairProgramIndex().test().errors().single())
        assertTrue(error.toString(), error is TFNetworkTimeoutError)
    }
}
