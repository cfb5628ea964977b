/*
 * Plays one video ad through a Media3 ExoPlayer attached to the given PlayerView, either from a
 * preloaded local file or by streaming. It overlays a skip button, icons and, for SIMID creatives,
 * a hidden WebView that hosts the interactive creative in an iframe. For SIMID the handshake runs
 * in order: the creative's createSession is resolved and answered with init, the resolve of init
 * starts the player, the first STATE_READY sends start, and the resolve of start reports ready and
 * shows the WebView. Messages from the page arrive through a JavaScript bridge, are moved to the
 * main thread and are dispatched by handleMessage. Every outgoing message goes through request(),
 * which numbers it and remembers each number's type so later resolve and reject replies can be
 * matched, and player events reach the host through mCallback.
 */
package jp.co.lanrevan.android

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import jp.co.lanrevan.android.data.remote.NetworkLayer
import jp.co.lanrevan.android.domain.model.Ad
import jp.co.lanrevan.android.domain.model.Icon
import jp.co.lanrevan.android.domain.model.Tracking
import jp.co.lanrevan.android.domain.model.simid.ArgsInterface
import jp.co.lanrevan.android.domain.model.simid.ErrorArg
import jp.co.lanrevan.android.domain.model.simid.ErrorResponse
import jp.co.lanrevan.android.domain.model.simid.RejectArgs
import jp.co.lanrevan.android.domain.model.simid.ResolveArgs
import jp.co.lanrevan.android.domain.model.simid.SIMIDPlayerRequest
import jp.co.lanrevan.android.domain.model.simid.Value
import jp.co.lanrevan.android.domain.model.simid.creative.Args
import jp.co.lanrevan.android.domain.model.simid.creative.ArgsDeserializer
import jp.co.lanrevan.android.domain.model.simid.creative.SIMIDCreativeType
import jp.co.lanrevan.android.domain.model.simid.creative.SIMIDResponse
import jp.co.lanrevan.android.domain.model.simid.media.SIMIDMediaType
import jp.co.lanrevan.android.domain.model.simid.player.AdStopCode
import jp.co.lanrevan.android.domain.model.simid.player.CreativeData
import jp.co.lanrevan.android.domain.model.simid.player.Dimensions
import jp.co.lanrevan.android.domain.model.simid.player.EnvironmentData
import jp.co.lanrevan.android.domain.model.simid.player.GetMediaStateArg
import jp.co.lanrevan.android.domain.model.simid.player.InitArgs
import jp.co.lanrevan.android.domain.model.simid.player.PlayerErrorCode
import jp.co.lanrevan.android.domain.model.simid.player.SIMIDPlayerType
import jp.co.lanrevan.android.domain.model.simid.player.SkippableState
import jp.co.lanrevan.android.domain.model.simid.player.StopArgs
import jp.co.lanrevan.android.parser.Utils
import jp.co.lanrevan.android.presentation.AdProgressProvider
import jp.co.lanrevan.android.presentation.VideoProgressUpdate
import jp.co.lanrevan.android.presentation.util.NoZoomWebView
import jp.co.lanrevan.android.protocol.handler.DefaultTrackingHandler
import jp.co.lanrevan.android.protocol.handler.TrackingEventHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * Handles the ad held in data, so data must be set before play(); destroy() releases the player
 * and WebView, and adProgress serves the AdProgressProvider contract.
 */
class VideoPlayer constructor(
    internal val context: Context,
    internal val mPlayerView: PlayerView,
    var mCallback: VideoPlayerCallback?
) : AdProgressProvider {

    /**
     * The SIMID WebView created by playSIMID; it is null for non-SIMID ads and after destroy(),
     * while unload() keeps the instance but blanks it.
     */
    internal var mWebView: WebView? = null
    /**
     * Private and never assigned after construction, so init() and getMediaState always report
     * false.
     */
    private var isFullscreen = false
    /**
     * Set when the creative resolves the start message; requestFromMedia treats an ENDED event
     * without it as no reply from the creative.
     */
    private var isStartCreativeResolve = false
    /**
     * Keeps start() to one send per play(), even if STATE_READY fires again after buffering.
     */
    private var isStartCreativeSent = false

    /**
     * Set by a resolve of skip, stop, background or fatalError; the timeout watcher reads it to
     * decide whether to unload the WebView itself.
     */
    internal var isResolveRejectCatch = false

    internal val defaultTrackHandler = DefaultTrackingHandler(
        NetworkLayer.Builder().build(context)
    )

    /**
     * True while the ad streams from its remote URL; initializePlayer sets it, STATE_ENDED clears
     * it, and preloadAd checks it so no download starts during streaming.
     */
    internal var isStreaming = false

    private var adContainer: ViewGroup? = null
    private var mExoPlayer: ExoPlayer? = null
    private var mAdPlayTimeCallback: AdPlayTimeCallback? = null
    /**
     * Start position for the next prepare; play() sets both to unset, so playback begins at the
     * start of the item.
     */
    private var mStartItemIndex = 0
    private var mStartPosition = 0L

    /**
     * Holds the source URL and local file path of the last successful preload; initializePlayer
     * plays the file only if the first element equals data.adMediaUrls.
     */
    internal var cacheVideo: Pair<String, String> = Pair("", "")
    /**
     * Turned on by the first preloadAd call made while not streaming, and not turned off again in
     * this class.
     */
    private var enablePreload: Boolean = false
    /**
     * Set when a preload fails and cleared by resetIsPreloadError; while it is set the ad is
     * always streamed.
     */
    internal var isPreloadError: Boolean = false

    /**
     * Counts down to enabling the skip button; it is cancelled in destroy() and before a new timer
     * starts.
     */
    private var skipCountDownTimer: CountDownTimer? = null
    /**
     * Only the latest watcher is kept, because starting a new one cancels the previous job.
     */
    private var resolveRejectTimeoutJob: Job? = null

    /**
     * Taken from the creative's createSession message and attached to every outgoing request; an
     * empty string is sent until it arrives.
     */
    private var mSessionId: String? = null

    private val mTrackSelector: DefaultTrackSelector by lazy { DefaultTrackSelector(context) }
    private val trackingEventHelper: TrackingEventHelper by lazy { TrackingEventHelper(defaultTrackHandler) }
    private val mTrackSelectionParameters: DefaultTrackSelector.Parameters by lazy {
        DefaultTrackSelector.Parameters.Builder(context).build()
    }

    /**
     * The first element is the id each outgoing request is built with and the second is the type
     * of the last request sent; request() advances it, so ids run 0, 1, 2 in send order.
     */
    private var mRequestMessage: Pair<Int, String> = Pair(0, SIMIDPlayerType.NONE.value)
    /**
     * Maps each sent request id to its type, so that resolve and reject replies naming the id they
     * answer can be routed in handleMessage.
     */
    private val mRequestTypes: MutableMap<Int, String> = mutableMapOf()

    /**
     * How long to wait after a skip or stop before checking isResolveRejectCatch.
     */
    internal var resolveRejectTimeoutMillis: Long = 1000

    var data: Ad? = null

    /**
     * Resets the start position and the start-sent flag. It then either builds the SIMID WebView,
     * which starts the player later once init is resolved, or starts the player at once.
     */
    fun play(adContainer: ViewGroup?) {
        this.adContainer = adContainer
        mPlayerView.requestFocus()

        clearStartPosition()
        isStartCreativeSent = false

        if (isSIMID()) {
            playSIMID()
        } else {
            startPlayer()
        }
    }

    /**
     * Builds or reuses the player, adds the skip view and icons, then starts playback; for SIMID
     * this runs only after the init resolve.
     */
    private fun startPlayer() {
        initializePlayer()

        configureSkipAdView(data)
        setupIcons(data?.icons)

        mExoPlayer?.play()
    }

    fun resume() {
        mExoPlayer?.play()
    }

    fun pause() {
        mExoPlayer?.pause()
    }

    /**
     * Cancels the timer and watcher first so no callback touches views or the player after
     * release, and removes the WebView from the PlayerView before destroying it.
     */
    fun destroy() {
        cancelSkipTimer()
        resolveRejectTimeoutJob?.cancel()
        resolveRejectTimeoutJob = null
        mPlayerView.removeView(mWebView)
        mWebView?.destroy()
        mWebView = null
        mExoPlayer?.release()
        mExoPlayer = null
    }

    private fun initializePlayer() {
        // The cached file is chosen only when preloading was requested, did not fail, and the
        // cached source URL matches this ad's media URL; for example, a cache made for another URL
        // falls back to streaming.
        val items = if (enablePreload && !isPreloadError && cacheVideo.first == data?.adMediaUrls) {
            val localVideoPath = cacheVideo.second
            LibraryLogger.logging("VideoPlayer", "キャッシュ動画を再生 = $localVideoPath")
            isStreaming = false
            createMediaItemFromFilePath(localVideoPath)
        } else {
            LibraryLogger.logging("VideoPlayer", "ストリーミング再生")
            isStreaming = true
            createMediaItems()
        }

        // Without a media URL there is no item, so no player is created and playback never starts.
        if (items.isEmpty()) {
            return
        }

        // The player is built once and reused by later calls; HTTP loads get 8 s connection and
        // read timeouts, and RetryErrorHandlingPolicy sets the retry timing.
        if (mExoPlayer == null) {
            val defaultDataSourceFactory = DefaultDataSource.Factory(
                context,
                DefaultHttpDataSource.Factory()
                    .setConnectTimeoutMs(8 * 1000)
                    .setReadTimeoutMs(8 * 1000)
            )
            val player = ExoPlayer.Builder(context)
                .setTrackSelector(mTrackSelector)
                .setMediaSourceFactory(
                    DefaultMediaSourceFactory(defaultDataSourceFactory)
                        .setLoadErrorHandlingPolicy(RetryErrorHandlingPolicy())
                )
                .build()

            mExoPlayer = player
            player.run {
                trackSelectionParameters = mTrackSelectionParameters
                setAudioAttributes(AudioAttributes.DEFAULT, false)
                // playWhenReady starts false so the media only prepares, and startPlayer() calls
                // play() afterwards.
                playWhenReady = false
            }
            mPlayerView.player = mExoPlayer
            // The controller is hidden, so taps on the PlayerView reach the click listener set
            // below.
            mPlayerView.useController = false
        }

        val haveStartPosition = mStartItemIndex != C.INDEX_UNSET
        if (haveStartPosition) {
            mExoPlayer?.seekTo(mStartItemIndex, mStartPosition)
        }

        // A listener is added on every call. STATE_READY either triggers the single SIMID start
        // message or reports ready to the host, and STATE_ENDED ends streaming and reports the
        // end.
        mExoPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        // SIMID creatives are started once the media is ready
                        if (isSIMID()) {
                            if (!isStartCreativeSent) {
                                isStartCreativeSent = true
                                start()
                            }
                        } else {
                            mCallback?.ready()
                        }
                    }

                    Player.STATE_ENDED -> {
                        isStreaming = false
                        mCallback?.end()
                    }
                }
            }
        })
        // resetPosition is true when no start position is set, so the item plays from its
        // beginning.
        mExoPlayer?.setMediaItems(items, /* resetPosition= */ !haveStartPosition)
        mExoPlayer?.prepare()

        mPlayerView.setOnClickListener {
            mCallback?.onClickAd()
        }
    }

    private fun createMediaItems(): List<MediaItem> {
        // Yields zero or one item: a single item from adMediaUrls, or an empty list when data or
        // the URL is null.
        return data?.adMediaUrls?.let { MediaItem.fromUri(it) }?.let { mutableListOf(it) }
            ?: mutableListOf()
    }

    private fun createMediaItemFromFilePath(filePath: String): List<MediaItem> {
        val uri = Uri.parse(filePath)
        val mediaItem = MediaItem.Builder()
            .setUri(uri)
            .build()
        return mutableListOf(mediaItem)
    }

    private fun clearStartPosition() {
        mStartItemIndex = C.INDEX_UNSET
        mStartPosition = C.TIME_UNSET
    }

    fun addPlayerCallBack(callback: VideoPlayerCallback?) {
        mCallback = callback
    }

    /**
     * When a player is attached, every read pushes its duration and position to
     * mAdPlayTimeCallback. The method returns (-1, -1) while the duration is C.TIME_UNSET or no
     * player is attached, and otherwise returns the position and duration as the player reports
     * them in milliseconds.
     */
    override val adProgress: VideoProgressUpdate get() {
        val currentPositionMilliSecond = mPlayerView.player?.currentPosition
        if (currentPositionMilliSecond != null) {
            mAdPlayTimeCallback?.changedPosition(
                mPlayerView.player?.duration ?: 0,
                currentPositionMilliSecond
            )
        }

        val duration = mPlayerView.player?.duration ?: C.TIME_UNSET
        return if (duration == C.TIME_UNSET) {
            VideoProgressUpdate(-1, -1)
        } else {
            val position = mPlayerView.player?.currentPosition ?: 0
            VideoProgressUpdate(position, duration)
        }
    }

    /**
     * Adds a text view at the bottom end of the player. For skippable ads it stays disabled until
     * the countdown ends, and for other ads it is added but hidden; nothing happens when there is
     * no ad.
     */
    private fun configureSkipAdView(adElement: Ad?) {
        adElement ?: return
        val canSkip = adElement.canSkip
        val skipTimeOffset = adElement.skipTimeOffset
        val totalDuration = adElement.duration

        val skipAdTextView = TextView(mPlayerView.context).apply {
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.END or Gravity.BOTTOM
            }
            setLayoutParams(layoutParams)

            setBackgroundColor(Color.DKGRAY)
            setTextColor(Color.WHITE)
            setPadding(8, 8, 8, 8)
        }

        mPlayerView.addView(skipAdTextView)

        if (canSkip) {
            // Tapping skip tells the host, removes the creative, stops playback, reports the end
            // and sends a SIMID skip message.
            skipAdTextView.setOnClickListener {
                mCallback?.onSkip()
                mPlayerView.removeView(mWebView)
                mExoPlayer?.stop()
                mCallback?.end()
                skip()
            }

            cancelSkipTimer()

            skipAdTextView.visibility = View.VISIBLE
            skipAdTextView.isEnabled = false
            // Runs skipTimeOffset seconds plus 150 ms with one tick per second. For an offset of 5
            // the total is 5150 ms, the first tick shows 5150 / 1000 = 5, and the text counts down
            // until onFinish enables the button.
            skipCountDownTimer = object : CountDownTimer(
                skipTimeOffset.toLong() * 1000L + 150,
                COUNT_DOWN_INTERVAL
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    skipAdTextView.text =
                        SKIP_AD_STARTING_TEXT_PLACEHOLDER.format(millisUntilFinished / COUNT_DOWN_INTERVAL)
                }

                override fun onFinish() {
                    skipAdTextView.text = SKIP_AD_TEXT
                    skipAdTextView.isEnabled = true
                }
            }
            skipCountDownTimer?.start()
        } else {
            skipAdTextView.visibility = View.GONE
        }
    }

    private fun cancelSkipTimer() {
        skipCountDownTimer?.cancel()
        skipCountDownTimer = null
    }

    /**
     * Each icon gets a clickable container with its image inside, both placed with the icon's
     * gravity; Glide loads the static resource URL, and a tap reports the icon to the host.
     */
    private fun setupIcons(icons: List<Icon>?) {
        if (icons == null) return
        for (icon in icons) {
            val viewGroup = FrameLayout(mPlayerView.context)
            val imageView = ImageView(viewGroup.context)

            val width = Utils.dpToPixel(icon.width?.toFloat() ?: 0f, viewGroup.context).toInt()
            val height = Utils.dpToPixel(icon.height?.toFloat() ?: 0f, viewGroup.context).toInt()
            // The container is square, with a side equal to the larger of the pixel width and
            // height but at least 100; if dpToPixel gives 60 and 80, the container is 100 px and
            // the image stays 60 x 80.
            val size = width.coerceAtLeast(height).coerceAtLeast(100)

            val sizeParams = FrameLayout.LayoutParams(size, size).apply {
                gravity = icon.horizontalGravity or icon.verticalGravity
            }
            viewGroup.layoutParams = sizeParams
            mPlayerView.addView(viewGroup)

            val imageLayoutParams = FrameLayout.LayoutParams(width, height).apply {
                gravity = icon.horizontalGravity or icon.verticalGravity
            }
            imageView.layoutParams = imageLayoutParams

            Glide.with(mPlayerView.context)
                .load(icon.staticResource?.url)
                .into(imageView)

            viewGroup.addView(imageView)

            viewGroup.setOnClickListener {
                mCallback?.onClickIcon(icon)
            }
        }
    }

    /**
     * Picks the SIMID path only when apiFramework is exactly "SIMID"; the result is false when
     * data or the interactive creative is null.
     */
    internal fun isSIMID(): Boolean {
        return data?.interactiveCreative?.apiFramework == "SIMID"
    }

    /**
     * Returns without showing anything if the creative URL or type is missing. The page reaches
     * the bridge under the name "Android", and the WebView stays hidden until the creative
     * resolves the start message.
     */
    private fun playSIMID() {
        val url = data?.interactiveCreative?.url ?: return
        val contentType = data?.interactiveCreative?.type ?: return

        val html = createHTML(url, 0, 0)

        val noZoomWebView = NoZoomWebView(context)

        val webSettings: WebSettings = noZoomWebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.mediaPlaybackRequiresUserGesture = false


        noZoomWebView.addJavascriptInterface(JavaScriptInterface(), "Android")

        noZoomWebView.requestFocus()
        noZoomWebView.setBackgroundColor(Color.TRANSPARENT)
        mWebView = noZoomWebView
        mPlayerView.addView(noZoomWebView)
        mWebView?.visibility = View.GONE

        // The creative's type is passed as the MIME type, with no base URL.
        mWebView?.loadDataWithBaseURL(null, html, contentType, WEB_VIEW_ENCODING, null)
    }

    /**
     * Wraps the creative in a full-size iframe. The script forwards each message posted to the
     * page window to Android.postMessage as JSON, and sendMessage posts into the iframe with
     * target "*". left and top are inserted without units and are always 0 here.
     */
    private fun createHTML(interactiveUrl: String, left: Short, top: Short) =
        """
            <!DOCTYPE html>
            <html>
            <iframe src="${interactiveUrl}" frameborder="0" allowfullscreen style="position:absolute;top:$top;left:$left;width:100%;height:100%;"></iframe>
                <script>
                    window.addEventListener('message', function(e) { 
                        Android.postMessage(JSON.stringify(e.data));
                    } );
                    function sendMessage(message) {
                        const iframe = document.querySelector("iframe");
                        iframe.contentWindow.postMessage(message,"*");
                    }
                </script>
            </html>
            """

    /**
     * JavascriptInterface methods run on a WebView background thread, so each message is posted to
     * the main looper before handleMessage touches views or the player; the return value comes
     * from Handler.post.
     */
    private inner class JavaScriptInterface {
        @JavascriptInterface
        fun postMessage(json: String): Boolean =
            Handler(Looper.getMainLooper()).post {
                handleMessage(json)
            }
    }

    /**
     * Dispatches one creative message by checking its text for each type string in a fixed order,
     * so a message containing several type strings goes to the first branch checked. Replies go
     * back through resolve and reject, keyed by the creative's messageId.
     */
    private fun handleMessage(json: String) {
        // The page stringifies e.data, so a message sent as a string arrives JSON-quoted;
        // unwrapping it once lets both forms parse the same way.
        val clearJsonText = if (json.startsWith("\"")) Gson().fromJson(json, String::class.java) else json

        LibraryLogger.logging(TAG, "【受信】$clearJsonText")

        // A reject names the player request it answers in args.messageId, which mRequestTypes maps
        // back to a type. A rejected start is echoed back as a reject carrying the creative's
        // error code, and a rejected start or init unloads the creative and ends the ad.
        if (clearJsonText.contains(SIMIDCreativeType.REJECT.getValue())) {
            val response = Gson().fromJson(clearJsonText, ErrorResponse::class.java)
            val messageId = response.messageId ?: return
            val errorCode = response.args?.value?.errorCode
            response.args?.value?.message?.let { LibraryLogger.logging(TAG, "【エラー】$it") }

            when (mRequestTypes[response.args?.messageId]) {
                SIMIDPlayerType.START.value -> {
                    errorCode?.let {
                        reject(
                            messageId,
                            it.toShort(),
                            "StartCreativeSession caught the reject"
                        )
                    }

                    unload()
                    mCallback?.end()
                }

                SIMIDPlayerType.INIT.value -> {
                    unload()
                    mCallback?.end()
                }

                else -> {
                    // 何もしない
                }
            }
        } else if (clearJsonText.contains(SIMIDCreativeType.GET_MEDIA_STATE.getValue())) {
            // Answered with the player's current media state through resolveGetMediaState.
            val response = Gson().fromJson(clearJsonText, SIMIDResponse::class.java)

            val messageId = response.messageId ?: return
            resolveGetMediaState(messageId)
        } else if (clearJsonText.contains(SIMIDCreativeType.CREATE_SESSION.getValue())) {
            // Both sessionId and messageId are needed, and the session id is stored before
            // messageId is checked. The resolve goes out before init so the session is
            // acknowledged first.
            val response = Gson().fromJson(clearJsonText, SIMIDResponse::class.java)

            mSessionId = response.sessionId ?: return
            val messageId = response.messageId ?: return

            resolve(messageId)

            init()
        } else if (clearJsonText.contains(SIMIDCreativeType.RESOLVE.getValue())) {
            // A resolve is routed by the type of the request it answers: init starts the video,
            // start reveals the creative and reports ready, and skip, stop, background or
            // fatalError set the flag read by the timeout watcher.
            val response = Gson().fromJson(clearJsonText, ErrorResponse::class.java)
            when (mRequestTypes[response.args?.messageId]) {
                SIMIDPlayerType.INIT.value -> {
                    startPlayer()
                }

                SIMIDPlayerType.START.value -> {
                    isStartCreativeResolve = true
                    mCallback?.ready()
                    mWebView?.visibility = View.VISIBLE
                }

                SIMIDPlayerType.SKIP.value -> {
                    isResolveRejectCatch = true
                }

                SIMIDPlayerType.STOP.value -> {
                    isResolveRejectCatch = true
                }

                SIMIDPlayerType.BACKGROUND.value -> {
                    isResolveRejectCatch = true
                }

                SIMIDPlayerType.FATAL_ERROR.value -> {
                    isResolveRejectCatch = true
                }
            }
        } else if (clearJsonText.contains(SIMIDCreativeType.SKIP.getValue())) {
            // Hides and removes the WebView, stops playback, resolves the request and sends the
            // player's own skip message. If the creative does not resolve that within
            // resolveRejectTimeoutMillis, the player unloads it and reports the end.
            mWebView?.visibility = View.GONE

            val response = Gson().fromJson(clearJsonText, SIMIDResponse::class.java)

            val messageId = response.messageId ?: return

            mPlayerView.removeView(mWebView)
            mExoPlayer?.stop()
            resolve(messageId)
            skip()

            runTimeoutResolveRejectWatcher { isCaught ->
                if (!isCaught) {
                    unload()
                    mCallback?.end()
                }
            }
        } else if (clearJsonText.contains(SIMIDCreativeType.STOP.getValue())) {
            // After resolving, stop() ends the ad and sends a stop message. The watcher then only
            // unloads the WebView if no resolve arrived, since stop() has already reported the
            // end.
            mWebView?.visibility = View.GONE

            val response = Gson().fromJson(clearJsonText, SIMIDResponse::class.java)

            val messageId = response.messageId ?: return

            resolve(messageId)
            stop()

            runTimeoutResolveRejectWatcher { isCaught ->
                if (!isCaught) {
                    unload()
                }
            }
        } else if (clearJsonText.contains(SIMIDCreativeType.CLICK_THRU.getValue())) {

            // Typed args need ArgsDeserializer, which picks the Args subclass that the cast below
            // expects.
            val gson = GsonBuilder()
                .registerTypeAdapter(Args::class.java, ArgsDeserializer())
                .create()

            val response = gson.fromJson(clearJsonText, SIMIDResponse::class.java)

            val args = response.args as Args.RequestClickThruArg
            val messageId = response.messageId ?: return

            val uri = Uri.parse(args.uri)
            // When the player handles the click, it resolves first, fires the ad's click tracking
            // URLs, then opens args.url; when playerHandles is false, no reply is sent.
            if (uri == null) {
                reject(
                    messageId,
                    PlayerErrorCode.DOES_NOT_SUPPORT_NAVIGATION.value,
                    "Environment does not support navigation."
                )
            } else if (args.playerHandles) {
                resolve(messageId)

                val url = args.url

                val clickTrackingUrls = data?.adTracking?.clickTrackingUrls
                if (clickTrackingUrls != null) {

                    trackingEventHelper.trackWithCallback(
                        Tracking.TrackingEvent.START,
                        data?.adTracking?.clickTrackingUrls!!
                    ) {}
                }

                open(url)
            }
        } else if (clearJsonText.contains(SIMIDCreativeType.FATAL_ERROR.getValue())) {

            // Logs the creative's error message if there is one, then blanks the WebView and ends
            // the ad without replying.
            val gson = GsonBuilder()
                .registerTypeAdapter(Args::class.java, ArgsDeserializer())
                .create()

            val response = gson.fromJson(clearJsonText, SIMIDResponse::class.java)

            val args = response.args as Args.FatalErrorArg
            args.errorMessage?.let { LibraryLogger.logging(TAG, "【エラー】$it") }

            unload()
            mCallback?.end()
        } else if (clearJsonText.contains(SIMIDCreativeType.REPORT_TRACKING.getValue())) {

            val gson = GsonBuilder()
                .registerTypeAdapter(Args::class.java, ArgsDeserializer())
                .create()

            val response = gson.fromJson(clearJsonText, SIMIDResponse::class.java)
            val messageId = response.messageId ?: return
            val args = response.args as Args.ReportTrackingArg

            // The resolve is sent only from the completion callback, after the creative's tracking
            // URLs have been handled.
            trackingEventHelper.trackWithCallback(
                Tracking.TrackingEvent.START,
                args.trackingUrls
            ) {
                resolve(messageId)
            }
        } else if (clearJsonText.contains(SIMIDCreativeType.REQUEST_CHANGE_AD_DURATION.getValue())) {
            val gson = GsonBuilder()
                .registerTypeAdapter(Args::class.java, ArgsDeserializer())
                .create()

            val response = gson.fromJson(clearJsonText, SIMIDResponse::class.java)
            val messageId = response.messageId ?: return
            val args = response.args as Args.RequestChangeAdDurationArg
            // Resolves unless the requested duration equals -2 within a tolerance of 0.000001; in
            // that case no reply is sent.
            if (abs(args.duration - -2.0F) > 0.000001) {
                resolve(messageId)
            }
        } else if (clearJsonText.contains(SIMIDCreativeType.REQUEST_CHANGE_VOLUME.getValue())) {
            val gson = GsonBuilder()
                .registerTypeAdapter(Args::class.java, ArgsDeserializer())
                .create()

            val response = gson.fromJson(clearJsonText, SIMIDResponse::class.java)
            val messageId = response.messageId ?: return
            val args = response.args as Args.RequestChangeVolumeArgs

            // A muted request forces volume 0. The value is written to the player and read back,
            // and the request is resolved only if the two match; with no player the read is null,
            // so it is rejected. changedVolume receives volume.toInt(), which truncates, so 0.5
            // becomes 0 and only 1.0 becomes 1.
            val volume = if (args.muted) {
                0F
            } else {
                args.volume
            }

            mExoPlayer?.volume = volume
            val newVolume = mExoPlayer?.volume

            if (newVolume == volume) {
                resolve(messageId)
            } else {
                reject(messageId, PlayerErrorCode.UNSPECIFIED.value, "Can not change the volume")
            }

            mCallback?.changedVolume(volume.toInt(), args.muted)
        } else if (clearJsonText.contains(SIMIDCreativeType.REQUEST_NAVIGATION.getValue())) {

            val gson = GsonBuilder()
                .registerTypeAdapter(Args::class.java, ArgsDeserializer())
                .create()

            val response = gson.fromJson(clearJsonText, SIMIDResponse::class.java)

            val messageId = response.messageId ?: return

            val args = response.args as Args.RequestNavigationArg
            val url = args.uri

            // Resolves and opens the URI, which pauses the player, then sends a reject for the
            // same id if the player is still playing.
            resolve(messageId)

            open(url)

            if (mExoPlayer?.isPlaying == true) {
                reject(messageId, PlayerErrorCode.UNSPECIFIED.value, "Player can not background")
            }
        } else if (clearJsonText.contains(SIMIDCreativeType.REQUEST_PAUSE.getValue())) {
            // Rejects when already paused, then pauses and rejects again if playback continues.
            // With no player neither isPlaying check matches, so the request is resolved.
            val response = Gson().fromJson(clearJsonText, SIMIDResponse::class.java)

            val messageId = response.messageId ?: return

            if (mExoPlayer?.isPlaying == false) {
                reject(messageId, PlayerErrorCode.UNSPECIFIED.value, "The player is already paused")
                return
            }

            mCallback?.pause()
            mExoPlayer?.pause()

            if (mExoPlayer?.isPlaying == true) {
                reject(messageId, PlayerErrorCode.UNSPECIFIED.value, "The player is not paused")
                return
            }

            resolve(messageId)
        } else if (clearJsonText.contains(SIMIDCreativeType.REQUEST_PLAY.getValue())) {
            // Rejects when already playing; after play(), a non-null playerError rejects and
            // anything else resolves. With no player the request is resolved.
            val response = Gson().fromJson(clearJsonText, SIMIDResponse::class.java)

            val messageId = response.messageId ?: return

            if (mExoPlayer?.isPlaying == true) {
                reject(messageId, PlayerErrorCode.UNSPECIFIED.value, "The player is playing")
                return
            }

            mCallback?.resume()
            mExoPlayer?.play()

            if (mExoPlayer?.playerError != null) {
                reject(messageId, PlayerErrorCode.UNSPECIFIED.value, "The player cannot resume")
                return
            }

            resolve(messageId)
        }

    }

    /**
     * Each reply carries the session id and the current request id and names the creative's
     * message as its target; resolve always sends an empty Value.
     */
    internal fun resolve(targetMessageId: Int) {
        val value = Value()
        val args = ResolveArgs(targetMessageId, value)

        val request = SIMIDPlayerRequest(
            SIMIDPlayerType.RESOLVE.value,
            mSessionId ?: "",
            mRequestMessage.first,
            System.currentTimeMillis(),
            args
        )

        request(request) {}
    }

    /**
     * Wraps the code and text in ErrorArg, inside RejectArgs that names the creative's message id.
     */
    internal fun reject(targetMessageId: Int, errorCode: Short, message: String) {
        val arg = ErrorArg(
            errorCode,
            message
        )

        val args = RejectArgs(targetMessageId, arg)

        val request = SIMIDPlayerRequest(
            SIMIDPlayerType.REJECT.value,
            mSessionId ?: "",
            mRequestMessage.first,
            System.currentTimeMillis(),
            args
        )

        request(request) {}
    }

    /**
     * After resolveRejectTimeoutMillis, runs the callback on the main thread with the current
     * isResolveRejectCatch. With the default 1000 ms, a skip that the creative resolves within one
     * second makes the callback receive true.
     */
    private fun runTimeoutResolveRejectWatcher(callback: (Boolean) -> Unit) {
        resolveRejectTimeoutJob?.cancel()
        resolveRejectTimeoutJob = CoroutineScope(Dispatchers.Default).launch {
            delay(resolveRejectTimeoutMillis)
            withContext(Dispatchers.Main) {
                callback(isResolveRejectCatch)
            }
        }
    }

    /**
     * Turns off JavaScript and loads about:blank so the creative stops running and messaging while
     * the WebView stays attached; it does nothing when there is no WebView.
     */
    internal fun unload() {
        val noJavaScriptWebView = mWebView ?: return
        noJavaScriptWebView.settings.javaScriptEnabled = false
        mWebView = noJavaScriptWebView
        mWebView?.loadUrl("about:blank")
    }

    /**
     * Takes the ad's URL and duration from data, and position, mute and volume from the player;
     * reading adProgress also notifies mAdPlayTimeCallback. paused is false when there is no
     * player, since null is not equal to false.
     */
    private fun resolveGetMediaState(targetMessageId: Int) {
        val mediaUrl = data?.adMediaUrls
        //動画の長さ
        val durationInSeconds = data?.duration?.toFloat()
        //広告経過時間
        val currentTimeInSeconds = adProgress.currentTime
        //ミュートかどうか
        val muted = mPlayerView.player?.isDeviceMuted
        //一時停止中かどうか
        val paused = mExoPlayer?.isPlaying == false
        //音量(0~1?)
        val volume = mPlayerView.player?.volume
        //フルスクリーンかどうか
        val fullscreen = isFullscreen
        val arg = GetMediaStateArg(
            mediaUrl,
            currentTimeInSeconds,
            durationInSeconds,
            false,
            muted,
            paused,
            volume,
            fullscreen
        )
        val args = ResolveArgs(targetMessageId, arg)

        val request = SIMIDPlayerRequest(
            SIMIDPlayerType.RESOLVE.value,
            mSessionId ?: "",
            mRequestMessage.first,
            System.currentTimeMillis(),
            args
        )

        request(request) {}
    }

    /**
     * Sends init with the same Dimensions for both sizes, the fullscreen flag, whether controls
     * are hidden, the creative's variableDuration (false when absent) and
     * SkippableState.adHandles. The creative data carries the ad's click-through URL.
     */
    private fun init() {
        val creativeData = CreativeData("", data?.clickThroughUrl)

        val sp = Dimensions(0, 0, 1000, 1000)

        val env =
            EnvironmentData(
                sp,
                sp,
                isFullscreen,
                !mPlayerView.useController,
                data?.interactiveCreative?.variableDuration ?: false,
                SkippableState.adHandles,
                "1"
            )

        val args = InitArgs(env, creativeData)

        val request = SIMIDPlayerRequest(
            SIMIDPlayerType.INIT.value,
            mSessionId ?: "",
            mRequestMessage.first,
            System.currentTimeMillis(),
            args
        )

        request(request) {}
    }

    /**
     * Sent once per play() from the STATE_READY listener; its resolve or reject is routed through
     * mRequestTypes.
     */
    internal fun start() {
        val request = SIMIDPlayerRequest(
            SIMIDPlayerType.START.value,
            mSessionId ?: "",
            mRequestMessage.first,
            System.currentTimeMillis(),
            null
        )

        request(request) {}
    }

    /**
     * Sends fatalError to the creative, then removes the WebView, stops the player and reports the
     * end; requestFromMedia follows it with unload().
     */
    internal fun error(fatalErrorArg: ErrorArg) {
        val request = SIMIDPlayerRequest(
            SIMIDPlayerType.FATAL_ERROR.value,
            mSessionId ?: "",
            mRequestMessage.first,
            System.currentTimeMillis(),
            fatalErrorArg
        )

        request(request) {}

        mPlayerView.removeView(mWebView)
        mExoPlayer?.stop()
        mCallback?.end()
    }

    private fun skip() {
        val request = SIMIDPlayerRequest(
            SIMIDPlayerType.SKIP.value,
            mSessionId ?: "",
            mRequestMessage.first,
            System.currentTimeMillis(),
            null
        )

        request(request) {}
    }

    /**
     * Removes the WebView, stops the player and calls the host's end callback before the stop
     * message is sent.
     */
    private fun stop() {
        val args = StopArgs(AdStopCode.UNSPECIFIED.value)

        val request = SIMIDPlayerRequest(
            SIMIDPlayerType.STOP.value,
            mSessionId ?: "",
            mRequestMessage.first,
            System.currentTimeMillis(),
            args
        )

        mPlayerView.removeView(mWebView)
        mExoPlayer?.stop()
        mCallback?.end()

        request(request) {}
    }

    /**
     * Pauses the video first. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an
     * activity, and a missing handler app is only logged.
     */
    private fun open(url: String) {
        mExoPlayer?.pause()

        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) {
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            LibraryLogger.logging(TAG, "【エラー】${e.message}")
        }
    }

    /**
     * Tells the creative that the host app went to the background; unlike skip and stop, this
     * starts no timeout watcher.
     */
    fun appBackGrounded() {
        val request = SIMIDPlayerRequest(
            SIMIDPlayerType.BACKGROUND.value,
            mSessionId ?: "",
            mRequestMessage.first,
            System.currentTimeMillis(),
            null
        )

        request(request) {}
    }

    fun appForeGrounded() {
        val request = SIMIDPlayerRequest(
            SIMIDPlayerType.FOREGROUNDED.value,
            mSessionId ?: "",
            mRequestMessage.first,
            System.currentTimeMillis(),
            null
        )

        request(request) {}
    }

    /**
     * Forwards a media event to the creative only for SIMID ads. In the ENDED case it first sends
     * fatalError and blanks the WebView, and the event message is still sent afterwards.
     */
    fun requestFromMedia(requestType: SIMIDMediaType, args: ArgsInterface?) {
        if (isSIMID()) {
            // PlaybackEndingでNo Replyとして報告済みの場合は以降何もレスポンスが来ないように切断する
            if (requestType == SIMIDMediaType.ENDED && !isStartCreativeResolve) {
                error(
                    ErrorArg(
                        PlayerErrorCode.NO_REPLY_FROM_CREATIVE.value,
                        "the creative did not reply."
                    )
                )
                unload()
            }

            val request = SIMIDPlayerRequest(
                requestType.value,
                mSessionId ?: "",
                mRequestMessage.first,
                System.currentTimeMillis(),
                args
            )

            request(request) {}
        }
    }

    /**
     * Serializes the request with Gson and has the page post it into the iframe through
     * sendMessage; func receives evaluateJavascript's result. The id is then mapped to its type
     * and the counter advances, even when mWebView is null and nothing is sent.
     */
    private fun request(request: SIMIDPlayerRequest, func: (String) -> Unit) {
        val json = Gson().toJson(request)
        LibraryLogger.logging(TAG, "【送信】$json")

        mWebView?.evaluateJavascript("sendMessage(JSON.stringify($json))") {
            func(it)
        }

        mRequestTypes[request.messageId] = request.type
        mRequestMessage = Pair(mRequestMessage.first + 1, request.type)
    }

    /**
     * Does nothing while streaming. Otherwise it enables preload even for a null URL and downloads
     * through VideoCashier, storing the URL and path on success or setting isPreloadError on
     * failure; initializePlayer reads both on the next play().
     */
    fun preloadAd(url: String?) {
        if (isStreaming) {
            LibraryLogger.logging("VideoPlayer", "ストリーミング再生中のプリロードを中止 = $url")
            return
        }
        enablePreload = true
        if (url == null) return
        val cashier = VideoCashier(context)
        cashier.cacheVideo(
            videoUrl = url,
            onSuccess = { localVideoPath -> cacheVideo = Pair(url, localVideoPath) },
            onFailure = { isPreloadError = true }
        )
    }

    /**
     * Lets the next play() use a cached file again after a failed preload.
     */
    fun resetIsPreloadError() {
        isPreloadError = false
    }

    fun addAdPlayTimeCallback(callback: AdPlayTimeCallback?) {
        mAdPlayTimeCallback = callback
    }

    /**
     * SKIP_AD_STARTING_TEXT_PLACEHOLDER takes the whole seconds left, for example "You can skip ad
     * in 3".
     */
    companion object {
        const val SKIP_AD_TEXT = "Skip Ad"
        const val SKIP_AD_STARTING_TEXT_PLACEHOLDER = "You can skip ad in %d"

        private const val TAG = "VideoPlayer"
        const val COUNT_DOWN_INTERVAL: Long = 1000
        const val TAG_SIM_ID = "SIMID"
        const val WEB_VIEW_ENCODING = "UTF8"
    }

    /**
     * Delegates to DefaultLoadErrorHandlingPolicy, except that every failed load is retried after
     * a fixed 10 s delay and the minimum retry count is fixed at -1.
     */
    inner class RetryErrorHandlingPolicy : LoadErrorHandlingPolicy by DefaultLoadErrorHandlingPolicy() {
        override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
            return 10000
        }

        override fun getMinimumLoadableRetryCount(dataType: Int): Int {
            return -1
        }
    }
}
