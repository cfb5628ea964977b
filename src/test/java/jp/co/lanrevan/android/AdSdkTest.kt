/*
 * Robolectric tests of the ad SDK against a MockWebServer. The dispatcher serves classpath
 * documents under /lanrevan with {base} swapped for the server's address, answers tracking paths
 * with an empty response, and records every requested path. Each test starts an asynchronous load
 * and then calls await, which idles the main looper and polls until a callback has stored a
 * non-null value. Assertions cover wrapper resolution, loop detection, VMAP break lookup, pause
 * ads, tracking pings, companion clicks, SIMID messages and parse errors. The paths list is shared
 * between the server's threads and the test.
 */
package jp.co.lanrevan.android

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.ui.PlayerView
import com.google.gson.Gson
import jp.co.lanrevan.android.data.remote.NetworkLayer
import jp.co.lanrevan.android.data.remote.NetworkVastAdProvider
import jp.co.lanrevan.android.data.remote.VastAdProvider
import jp.co.lanrevan.android.domain.model.AdError
import jp.co.lanrevan.android.domain.model.AdErrorEvent
import jp.co.lanrevan.android.domain.model.LinearAdMedia
import jp.co.lanrevan.android.domain.model.Tracking
import jp.co.lanrevan.android.domain.model.VASTData
import jp.co.lanrevan.android.domain.model.simid.media.SIMIDMediaType
import jp.co.lanrevan.android.domain.model.simid.media.TimeUpdateArgs
import jp.co.lanrevan.android.domain.model.vmap.AdBreak
import jp.co.lanrevan.android.domain.model.vmap.AdSource
import jp.co.lanrevan.android.domain.model.vmap.AdTagURI
import jp.co.lanrevan.android.infrastructure.request.AdsRequestImpl
import jp.co.lanrevan.android.infrastructure.setting.AdsRenderingSettingsImpl
import jp.co.lanrevan.android.interfaces.AdPlaybackState
import jp.co.lanrevan.android.interfaces.DefaultAdBreakFinder
import jp.co.lanrevan.android.presentation.VideoProgressUpdate
import jp.co.lanrevan.android.protocol.AdDisplayContainerImpl
import jp.co.lanrevan.android.protocol.handler.DefaultTrackingHandler
import jp.co.lanrevan.android.protocol.handler.Event
import jp.co.lanrevan.android.protocol.handler.TrackingEventHelper
import jp.co.lanrevan.android.protocol.helper.AdDataHelper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Collections

/**
 * The ad SDK against a local server that serves the documents in src/test/resources/lanrevan
 * and answers every /track/ URL.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdSdkTest {
    private val server = MockWebServer()
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Synchronized because the dispatcher adds paths on server threads while the test reads them.
     */
    private val paths: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Set only after the server starts; the dispatcher reads it at request time, so documents
     * served later can link back to this server.
     */
    private lateinit var base: String
    /**
     * Created lazily on first use within each test instance; the non-null assertion fails the test
     * if the factory returns null.
     */
    private val loader by lazy { SdkFactory.createAdsLoader(context, null, "1.0")!! }

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The query string is dropped so assertions compare bare paths; the path is
                // recorded even when the request ends in a 404.
                val path = request.path!!.substringBefore('?')
                paths.add(path)
                val document = javaClass.getResource("/lanrevan${path}")
                return when {
                    document != null -> MockResponse().setBody(document.readText().replace("{base}", base))
                    // Any tracking path gets an empty successful answer, so pings succeed without
                    // needing documents; any other unknown path gets a 404.
                    path.startsWith("/track/") -> MockResponse()
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // The trailing slash is removed so that "$base/name" has exactly one slash.
        base = server.url("/").toString().removeSuffix("/")
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * Polls up to 1000 times with 10 ms sleeps, about ten seconds. Idling the main looper first
     * lets callbacks posted to the main thread run, and the first non-null value is returned.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Passes once every expected path has been seen at least once, in any order and with any extra
     * requests.
     */
    private fun awaitPaths(vararg expected: String) =
        await { paths.takeIf { it.containsAll(expected.toList()) } }

    private fun fetch(type: RequestType, name: String): VMAPData {
        var data: VMAPData? = null
        // The error callback rethrows, so a failed load surfaces as an exception instead of
        // leaving await to time out.
        loader.request(AdsRequestImpl(type).apply { adTagUrl = "$base/$name" }, { data = it }, { throw it })
        return await { data }
    }

    @Test
    fun followsAWrapperToItsInlineAdAndKeepsTheWrappersTracking() {
        val adBreak = AdBreak().apply {
            adSource = AdSource().apply { adTagURI = AdTagURI().apply { url = "$base/wrapper.xml" } }
        }
        var result: VASTData? = null
        NetworkVastAdProvider(loader).getVASTAd(0, adBreak, object : VastAdProvider.Listener {
            override fun onVastFetchSuccess(index: Int, vastData: VASTData) { result = vastData }
            override fun onVastFetchError(index: Int, errorType: AdErrorType, errorCode: AdError.AdErrorCode, message: String) =
                throw AssertionError(message)
            override fun onVastSkip(index: Int) = throw AssertionError("skipped")
        })

        // single() also asserts that the wrapper chain ends in exactly one ad.
        val inLine = await { result }.ads!!.single().inLine!!
        assertEquals("Inline ad", inLine.adTitle)
        // The inline ad's own impression comes first, followed by the one gathered from the
        // wrapper; the start tracking below follows the same order.
        assertEquals(listOf("$base/track/impression", "$base/track/wrapperImpression"), inLine.impressionUrls)
        val media = inLine.creatives!!.single().adMedia as LinearAdMedia
        assertEquals(
            listOf("$base/track/start", "$base/track/wrapperStart"),
            media.eventToTrackingUrlsMap!![Tracking.TrackingEvent.START]
        )
        assertEquals(15.5, media.durationInSeconds, 0.0)
        assertEquals(5.0, media.skipOffsetInSeconds, 0.0)
        // The same media list yields a different file under a bitrate setting than under a MIME
        // type setting.
        assertEquals("$base/media/high.mp4", media.findMediaUrl(AdsRenderingSettingsImpl(bitrateKbps = 1000)))
        assertEquals("$base/media/low.webm", media.findMediaUrl(AdsRenderingSettingsImpl(mimeTypes = listOf("video/webm"))))
    }

    @Test
    fun aWrapperThatLeadsBackToItselfEndsInAnErrorAfterOneRequest() {
        val adBreak = AdBreak().apply {
            adSource = AdSource().apply { adTagURI = AdTagURI().apply { url = "$base/loop.xml" } }
        }
        var code: AdError.AdErrorCode? = null
        NetworkVastAdProvider(loader).getVASTAd(0, adBreak, object : VastAdProvider.Listener {
            override fun onVastFetchSuccess(index: Int, vastData: VASTData) = throw AssertionError("loaded")
            override fun onVastFetchError(index: Int, errorType: AdErrorType, errorCode: AdError.AdErrorCode, message: String) {
                code = errorCode
            }
            override fun onVastSkip(index: Int) = throw AssertionError("skipped")
        })

        assertEquals(AdError.AdErrorCode.INVALID_VAST_CODE, await { code })
        // The looping wrapper is requested only once before the error is reported.
        assertEquals(1, paths.count { it == "/loop.xml" })
    }

    @Test
    fun readsVmapBreaksAndFindsEachAtItsPosition() {
        val breaks = fetch(RequestType.VMAP, "vmap.xml").adBreaks!!
        // The post-roll's offset reads as -1, as the assertion on breaks[2] shows.
        assertEquals(listOf(0f, 30f, -1f), breaks.map { it.timeOffsetInSec })
        assertEquals(listOf(true, false, false), breaks.map { it.isPreRoll })
        assertTrue(breaks[2].isPostRoll)
        assertEquals("$base/wrapper.xml", breaks[1].adSource!!.adTagURI!!.url)
        // The post-roll carries inline VAST data instead of a tag URI.
        assertEquals("Post-roll", breaks[2].adSource!!.vastAdData!!.ads!!.single().title)

        val state = AdPlaybackState(breaks)
        val finder = DefaultAdBreakFinder()
        // Breaks are marked PLAYED by hand between calls; the 20 s call then finds nothing, while
        // the 25.2 s call already returns the 30 s break.
        state.findPlayableVmapAdGroup(0f, -1f, -0.001f, finder, 5)
        assertSame(breaks[0], state.adGroup!!.adBreak)
        breaks[0].state = AdBreak.AdBreakState.PLAYED
        state.findPlayableVmapAdGroup(20f, 19.8f, 60f, finder, 5)
        assertNull(state.adGroup)
        state.findPlayableVmapAdGroup(25.2f, 25f, 60f, finder, 5)
        assertSame(breaks[1], state.adGroup!!.adBreak)
        breaks[1].state = AdBreak.AdBreakState.PLAYED
        state.findPlayableVmapAdGroup(59.9f, 59.7f, 60f, finder, 5)
        assertSame(breaks[2], state.adGroup!!.adBreak)
    }

    @Test
    fun pauseAdIsLoadedShownWithItsImpressionAndHidden() {
        // The view starts hidden so that the visibility check after show proves show changed it.
        val imageView = ImageView(context).apply { visibility = View.GONE }
        var pauseAdManager: PauseAdManager? = null
        // The listener is registered before the request so it is in place when loading completes.
        loader.addPauseAdsLoadedListener { pauseAdManager = it.pauseAdManager }
        loader.requestPauseAd(context, "1.0", "$base/pause.xml", imageView)
        val manager = await { pauseAdManager }

        manager.setup()
        manager.show()
        assertEquals(View.VISIBLE, imageView.visibility)
        assertTrue(manager.isShowingPauseAd)
        // The impression ping is awaited because it is sent asynchronously after show.
        awaitPaths("/track/pauseImpression")
        manager.hide()
        assertEquals(View.GONE, imageView.visibility)
    }

    @Test
    fun adsManagerRequestsTrackingUrlsOnImpressionQuartilesAndComplete() {
        val container = AdDisplayContainerImpl(FrameLayout(context), null, null)
        val manager = AdsManager(fetch(RequestType.VAST, "inline.xml"), container, null, context, "1.0", AdsRenderingSettingsImpl())
        manager.init(null, loader)
        manager.start()
        // The test drives the container's callback directly in the order ready, progress updates,
        // end.
        container.videoPlayerCallback!!.ready()
        // Against 15500 ms, the quartile marks fall at 3875, 7750 and 11625, so the 4500, 8000 and
        // 12000 updates each cross one mark.
        listOf(1000L, 4500L, 8000L, 12000L).forEach { manager.onAdProgressUpdate(VideoProgressUpdate(it, 15500L)) }
        container.videoPlayerCallback!!.end()
        manager.onAdProgressUpdate(VideoProgressUpdate(15500L, 15500L))

        awaitPaths(
            "/track/impression", "/track/start", "/track/firstQuartile", "/track/midpoint",
            "/track/thirdQuartile", "/track/complete"
        )
        // firstQuartile must be sent only once, even though every later update is also past it.
        assertEquals(1, paths.count { it == "/track/firstQuartile" })
    }

    @Test
    fun companionClickKeepsItsClickThroughAndRequestsItsClickTracking() {
        val vastData = fetch(RequestType.VAST, "companion.xml").adBreaks!!.single().adSource!!.vastAdData!!
        val companion = vastData.ads!!.single().inLine!!.creatives!!.single().companionAdMedia!!.companions!!.single()
        assertEquals("https://advertiser.example/companion", companion.companionClickThrough)

        // The click runs through the tracking helper alone, on its own network layer, without an
        // AdsManager.
        TrackingEventHelper(DefaultTrackingHandler(NetworkLayer.Builder().build(context)))
            .handleEvent(Event.COMPANION_AD_CLICKED, null, companionAd = companion)
        awaitPaths("/track/companionClick")
    }

    private fun simidPlayer(callback: VideoPlayerCallback): VideoPlayer {
        val adBreak = fetch(RequestType.VAST, "simid.xml").adBreaks!!.single()
        return VideoPlayer(context, PlayerView(context), callback).apply {
            // Builds the ad at index 0 of 1 from the fetched SIMID break.
            data = AdDataHelper.createAdFor(context, adBreak, 0, 1, AdsRenderingSettingsImpl())
            play(FrameLayout(context))
        }
    }

    // The page hands the player JSON.stringify of the creative's message, itself a JSON string.
    private fun VideoPlayer.postFromCreative(message: String) {
        // Robolectric's WebView shadow exposes the object registered under "Android", and it is
        // called reflectively the way page script would call it.
        val bridge = shadowOf(mWebView!!).getJavascriptInterface("Android")
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
            .invoke(bridge, Gson().toJson(message))
        // Idling runs whatever the bridge posted to the main thread before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun simidCreativeIsShownWhenItResolvesStartAfterAMediaEvent() {
        var ready = false
        val player = simidPlayer(object : VideoPlayerCallback { override fun ready() { ready = true } })
        // The player resolves the session (message 0) and sends init (1); start is message 2.
        player.postFromCreative("""{"type":"createSession","sessionId":"s1","messageId":0,"timestamp":0}""")
        player.start()
        // A media time update is sent before start is resolved, so the creative is shown only
        // after both have happened.
        player.requestFromMedia(SIMIDMediaType.TIME_UPDATE, TimeUpdateArgs(0.5f))
        player.postFromCreative("""{"type":"resolve","sessionId":"s1","messageId":1,"timestamp":0,"args":{"messageId":2}}""")

        assertTrue(ready)
        assertEquals(View.VISIBLE, player.mWebView!!.visibility)
    }

    @Test
    fun simidFatalErrorWithAQuotedMessageEndsTheAd() {
        var ended = false
        val player = simidPlayer(object : VideoPlayerCallback { override fun end() { ended = true } })
        player.postFromCreative("""{"type":"createSession","sessionId":"s1","messageId":0,"timestamp":0}""")
        // The escaped quotes in errorMessage check that the doubly encoded message still parses
        // and ends the ad.
        player.postFromCreative(
            """{"type":"SIMID:Creative:fatalError","sessionId":"s1","messageId":1,"timestamp":0,
                "args":{"errorCode":1101,"errorMessage":"could not load \"ad.js\""}}"""
        )

        assertTrue(ended)
    }

    @Test
    fun brokenDocumentGivesTheLoadersErrorEvent() {
        var error: AdErrorEvent? = null
        loader.addAdErrorListener(object : AdErrorEvent.AdErrorListener {
            override fun onAdError(event: AdErrorEvent?, adsManager: AdsManager?) { error = event }
        })
        loader.requestAds(
            AdsRequestImpl(RequestType.VAST).apply { adTagUrl = "$base/broken.xml" },
            null, context, "1.0", AdsRenderingSettingsImpl()
        )
        // A document that cannot be parsed reaches the loader's error listener with
        // PARSE_ERROR_CODE.
        assertEquals(AdError.AdErrorCode.PARSE_ERROR_CODE, await { error }.error!!.errorCode)
    }
}
