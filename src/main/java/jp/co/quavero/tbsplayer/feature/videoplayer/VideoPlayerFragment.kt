/*
 * Shows video full-screen in landscape. A playback controller is built in onCreateView; the view
 * model then delivers playback data, and the fragment sets the media, network and ad parameters
 * and prepares playback. Player callbacks and UI listeners write position, duration, ad mode, seek
 * and settings state into the view model. Its LiveData events in turn drive system-bar visibility,
 * position refreshes, thumbnail placement, the subtitle offset and leaving the screen when
 * playback finishes. Every callback shares the nullable binding and controller fields and returns
 * early when they are null. System-bar changes are throttled by a timestamp that the window's
 * visibility listener updates.
 */
package jp.co.quavero.tbsplayer.feature.videoplayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import dagger.android.support.DaggerFragment
import java.util.Locale
import javax.inject.Inject
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FragmentVideoPlayerBinding
import jp.co.quavero.tbsplayer.feature.dialog.ErrorDialogFragment
import jp.co.quavero.tbsplayer.feature.parts.view.DynamicRadioGroup
import jp.co.quavero.tbsplayer.model.PlaybackSource
import jp.co.quavero.tbsplayer.model.PlaybackSpeed
import jp.melrovio.streaksplayer.enums.LifecycleEvent
import jp.melrovio.streaksplayer.model.DashSkipOption
import jp.melrovio.streaksplayer.player.AdParams
import jp.melrovio.streaksplayer.player.PlayerParams
import jp.melrovio.streaksplayer.player.STRPlayBackController
import jp.melrovio.streaksplayer.player.STRPlayerListener
import kotlin.math.min
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * Request code that routes the resume dialog's result through onActivityResult to
 * onResultUserPlaybackResumeDialog.
 */
private const val REQUEST_USER_PLAYBACK_RESUME = 1001

class VideoPlayerFragment : DaggerFragment() {
    val args: VideoPlayerFragmentArgs by navArgs()
    /**
     * Built lazily with the injected factory, so viewModelFactory must be injected before the
     * first read; DaggerFragment injects in onAttach.
     */
    private val viewModel: VideoPlayerViewModel by viewModels{ viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var httpClient: OkHttpClient

    /**
     * Time in ms of the last system-bar visibility change reported by the window, compared against
     * by mayChangeSystemUI.
     */
    private var lastSystemUIVisibilityChanged = 0L
    /**
     * Minimum gap between changes. Example: a change at t=1000 denies a hide requested at 1400
     * (400 is not > 500) but allows one at 1501.
     */
    private val systemUIChangeInterval: Long = 500L

    private var _binding: FragmentVideoPlayerBinding? = null
    /**
     * Null before createPlayer and after onDestroyView, so every listener and button handler
     * checks it first.
     */
    private var _playbackController: STRPlayBackController? = null
    /**
     * Set only by a successful playbackDataResult; until then startPlayer does nothing.
     */
    private var _playbackData: PlaybackData? = null
    /**
     * 0f means the display width is not measured yet; getWindowWidth fills it on first use.
     */
    private var _windowWidth = 0f
    private var _subtitleTracks: List<PlaybackSource.Subtitle>? = null

    /**
     * Pixel insets, read in onCreate, that narrow the horizontal range the thumbnail preview may
     * occupy inside the video frame.
     */
    private var thumbnailStartMargin = 0
    private var thumbnailEndMargin = 0

    /**
     * Records whether playback was running when settings opened, so closeSettings resumes only in
     * that case.
     */
    private var isPlayingOnSettings = false

    /**
     * Orientation requested before this screen forced landscape; onDestroyView restores it.
     */
    private var previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    private val subtitleController = MainSubtitleController()

    /**
     * Radio group of subtitle choices in the settings panel; each SubtitleItem supplies its own
     * view id and localized label.
     */
    private val subtitleRadioGroup = object :
        DynamicRadioGroup<SubtitleItem>(R.layout.radiobutton_settings, R.dimen.radiobutton_margin_start) {
        override fun getViewId(item: SubtitleItem): Int {
            return item.viewId
        }

        override fun getText(item: SubtitleItem, context: Context, locale: Locale): String {
            return item.getText(context, locale)
        }

        // Returns before recording anything when the view or controller is gone. An item carrying
        // a subtitle loads its source into subtitleView; an item without one clears the renderer.
        override fun onSelected(item: SubtitleItem) {
            val binding = _binding ?: return
            _playbackController ?: return

            viewModel.playbackSubtitle.value = item
            val subtitle = item.subtitle
            if (subtitle != null) {
                subtitleController.set(binding.subtitleView, subtitle.src)
            } else {
                subtitleController.clear()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        val resources = context.resources
        // Read in onCreate so the margins exist before any observer positions the thumbnail.
        thumbnailStartMargin = resources.getDimensionPixelSize(R.dimen.vp_thumbnail_margin_start)
        thumbnailEndMargin = resources.getDimensionPixelSize(R.dimen.vp_thumbnail_margin_end)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val activity = requireActivity()
        // Keeps the screen awake during playback; onDestroyView clears the flag.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Saved before forcing landscape so the exact prior request can be restored.
        previousOrientation = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        // The listener stamps each visibility change and mirrors it into the view model;
        // onDestroyView removes it.
        requireActivity().window.decorView.setOnSystemUiVisibilityChangeListener(systemUiVisibilityChangeListener)

        FragmentVideoPlayerBinding.inflate(inflater, container, false).let { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            binding.viewModel = viewModel
            _binding = binding

            subtitleRadioGroup.attachView(activity, binding.settingsSubtitlesRadiogroup)
            // The controller is created here, before onViewCreated wires the buttons and reapplies
            // the speed to it.
            createPlayer(activity, binding)

            return binding.root
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity() as AppCompatActivity
        activity.supportActionBar?.hide()
        // Resumes playback each time the fragment returns to the foreground and hides the action
        // bar.
        _playbackController?.play()
    }

    override fun onPause() {
        super.onPause()
        val activity = requireActivity() as AppCompatActivity
        activity.supportActionBar?.show()
        _playbackController?.pause()
    }

    override fun onDestroyView() {
        // Release comes before nulling; later callbacks then see null fields and return early.
        _playbackController?.release()
        _playbackController = null
        _binding = null

        requireActivity().window.decorView.setOnSystemUiVisibilityChangeListener(null)

        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Window flag and orientation are restored before super so requireActivity still has the
        // same window.
        requireActivity().requestedOrientation = previousOrientation

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireNotNull(_binding)

        // Toggles on isPlaying; unlike the seek and speed buttons, it does not report a user
        // operation.
        binding.playButton.setOnClickListener {
            _playbackController?.let {
                if (it.isPlaying) {
                    it.pause()
                } else {
                    it.play()
                }
            }
        }
        binding.forwardButton.setOnClickListener {
            // Moves 10 s forward from the current position, e.g. 42,000 ms becomes 52,000 ms.
            seekByOffset(10_000)
            viewModel.userOperationEvent()
        }
        binding.backwardButton.setOnClickListener {
            seekByOffset(-10_000)
            viewModel.userOperationEvent()
        }
        binding.fastButton.setOnClickListener {
            speedByOffset(1)
            viewModel.userOperationEvent()
        }
        binding.slowButton.setOnClickListener {
            speedByOffset(-1)
            viewModel.userOperationEvent()
        }
        binding.seekBar.setOnSeekBarChangeListener(seekBarChangeListener)

        // Reapplies the stored speed to the newly created controller; the view model keeps the
        // speed across view recreation.
        _playbackController?.setSpeed(viewModel.playbackSpeed.value)
        binding.speedText.setText(viewModel.playbackSpeed.text)

        binding.controllerFrame.setOnClickListener {
            // Taps on the controller area toggle the system bars, subject to the 500 ms throttle.
            toggleSystemUI()
        }
        binding.settingsOpenButton.setOnClickListener { openSettings() }
        binding.settingsCloseButton.setOnClickListener { closeSettings() }

        // 広告動作中のタッチで再生と一時停止を切り替える
        binding.adFrame.setOnClickListener { v ->
            _playbackController?.let {
                if (it.isPlaying) {
                    it.pause()
                } else {
                    it.play()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers use viewLifecycleOwner so they detach together with the view and binding.
        viewModel.playbackDataResult.observe(viewLifecycleOwner) { result ->
            if (result is PlaybackDataResult.Success) {
                _playbackData = result.data
                _subtitleTracks = result.data.playbackSource.subtitles

                subtitleSettings(result.data.playbackSource.subtitles)

                val position = 0L
                // With position 0, playbackStart calls startPlayer directly and no resume dialog
                // is shown.
                playbackStart(position)
            } else if (result is PlaybackDataResult.Error) {
                val error = result.error.getContentIfNotHandled()
                // The error dialog is shown only when getContentIfNotHandled yields a value.
                if (error != null) {
                    val message = error.toString()
                    ErrorDialogFragment.newInstance(message).show(parentFragmentManager, null)
                }
            }
        }


        viewModel.systemUIEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { state ->
                when (state) {
                    SystemUIState.SHOW -> showSystemUI()
                    SystemUIState.HIDDEN -> hideSystemUI()
                    else -> {}
                }
            }
        }
        viewModel.playbackInfoUpdateEvent.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == null) {
                // A null content means the event was already consumed, so no refresh happens.
                return@observe
            }

            updatePlaybackInfo()
        }

        viewModel.playbackFinishedEvent.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == null) {
                return@observe
            }

            // Finished playback leaves this screen.
            findNavController().navigateUp()
        }


        viewModel.thumbnailCue.observe(viewLifecycleOwner) { cue ->
            cue ?: return@observe

            val binding = _binding ?: return@observe

            binding.thumbnailImage.let { imageView ->
                val placeholder = imageView.drawable
                // The image currently shown is the placeholder, so the previous thumbnail stays
                // visible until the new cue loads.
                Glide.with(imageView.context).load(cue.url).placeholder(placeholder).into(imageView)
            }
        }

        viewModel.thumbnailPosition.observe(viewLifecycleOwner) { proportion ->
            proportion ?: return@observe

            // A null proportion is ignored; otherwise the thumbnail is placed across the visible
            // range.
            updateThumbnailPosition(proportion)
        }

        viewModel.subtitleBottomOffset.observe(viewLifecycleOwner) { offset ->
            subtitleController.setBottomOffset(offset)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only the resume-dialog request is handled here; all others go to super.
            REQUEST_USER_PLAYBACK_RESUME -> onResultUserPlaybackResumeDialog(requestCode, resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun createPlayer(activity: Activity, binding: FragmentVideoPlayerBinding) {
        // Output goes to binding.surfaceView, and the listener is attached after createPlayer so
        // callbacks reach this fragment.
        val playbackController = STRPlayBackController.Builder(activity.applicationContext).build()
        _playbackController = playbackController

        val playerParams = PlayerParams()
        playerParams.surfaceView(binding.surfaceView)
        playerParams.isSelectInitTrackLower(true)
        playerParams.adLibraryType(1)
        playbackController.createPlayer(playerParams)

        playbackController.addPlayerListener(playerListener)
    }


    /**
     * Zero starts immediately. Any other position asks the user through a dialog whose answer
     * arrives via onActivityResult.
     */
    private fun playbackStart(position: Long) {
        if (position == 0L) {
            startPlayer(0L)
        } else {
            val dialogFragment = PlaybackResumeDialogFragment.newInstance(position)
            dialogFragment.setTargetFragment(this, REQUEST_USER_PLAYBACK_RESUME)
            dialogFragment.show(parentFragmentManager, null)
        }
    }

    private fun onResultUserPlaybackResumeDialog(requestCode: Int, resultCode: Int, data: Intent?) {
        // OK starts at the position the dialog returns; any other result, such as a cancel, leaves
        // the screen.
        if (resultCode == Activity.RESULT_OK) {
            val position = PlaybackResumeDialogFragment.getPosition(data)
            startPlayer(position)
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * Does nothing unless binding, controller and playback data are all present. It sets the
     * media, then adjusts the controller's current parameters (start position, injected
     * OkHttpClient, URL replacement on load failure, DASH skip option), then the ad parameters,
     * and calls prepare() last after all parameters are set.
     */
    private fun startPlayer(position: Long) {
        Timber.d("startPlayer: $position")

        val binding = _binding ?: return
        val playbackController = _playbackController ?: return
        val playbackData = _playbackData ?: return

        playbackController.setMedia(playbackData.playbackSource.source)

        val playbackParams = playbackController.currentPlaybackParams
        playbackParams.startPositionMs(position)
        playbackParams.networkLibrary(2);
        playbackParams.okHttpClient(httpClient)
        playbackParams.isReplaceUrlIfLoadFailed(true);
        val dashSkipOption = DashSkipOption().also {
            it.isSkipWhenLastFail = true
            // Segments failing with HTTP 403 fall under the skip option, together with
            // isSkipWhenLastFail.
            it.skipErrorCode = intArrayOf(403)
        }
        playbackParams.dashSkipOption(dashSkipOption)

        Timber.i("vmap: ${playbackData.vmapUrl}")
        val adParams = AdParams()
        adParams.adUri(playbackData.vmapUrl)
        // Ads load from the VMAP URL and render into adLayout.
        adParams.adLayout(binding.adLayout)

        playbackController.setAdParams(adParams)
        playbackController.prepare()

        // Bars are hidden once playback has been prepared.
        hideSystemUI()
    }

    /**
     * While dragging, only the view model's seekPosition and seekExec change; the player seeks on
     * release. Example: a drag to 90,000 sets seekPosition 90,000 and seekExec true; release sets
     * playbackPosition 90,000 and calls seekTo(90000).
     */
    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            _playbackController ?: return

            if (fromUser) {
                viewModel.seekPosition.value = seekBar.progress.toLong()
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            _playbackController ?: return

            viewModel.seekPosition.value = seekBar.progress.toLong()
            viewModel.seekExec.value = true

            // The subtitle renderer is told a seek began as soon as the drag starts.
            subtitleController.onSeek()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            val playbackController = _playbackController ?: return

            val progress = seekBar.progress.toLong()
            viewModel.seekPosition.value = progress
            viewModel.seekExec.value = false
            viewModel.playbackPosition.value = progress

            playbackController.seekTo(seekBar.progress.toLong())
        }
    }

    private fun mayChangeSystemUI(): Boolean {
        // True only when more than systemUIChangeInterval ms have passed since the window last
        // reported a change.
        return (System.currentTimeMillis() - lastSystemUIVisibilityChanged) > systemUIChangeInterval
    }

    private fun hideSystemUI() {
        Timber.d("SystemUI: hide")
        if (!mayChangeSystemUI()) {
            Timber.d("SystemUI: hide denied")
            return
        }

        // FULLSCREEN and HIDE_NAVIGATION hide both bars in immersive mode. The LAYOUT flags keep
        // content laid out as if the bars were absent, so the video does not shift when they
        // return.
        requireActivity().window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    private fun showSystemUI() {
        Timber.d("SystemUI: show")
        if (!mayChangeSystemUI()) {
            Timber.d("SystemUI: show denied")
            return
        }

        // Only the layout flags remain, so the bars reappear over the video without a relayout.
        requireActivity().window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    private fun toggleSystemUI() {
        Timber.d("SystemUI: toggle")
        if (!mayChangeSystemUI()) {
            Timber.d("SystemUI: toggle denied")
            return
        }

        // The FULLSCREEN bit of the current visibility decides the direction.
        if (isSystemUiHidden(requireActivity().window.decorView.systemUiVisibility)) {
            showSystemUI()
        } else {
            hideSystemUI()
        }
    }

    private fun seekByOffset(ms: Long) {
        val playbackController = _playbackController ?: return

        // The sum is passed to seekTo without clamping.
        val position = playbackController.currentMsPosition + ms
        playbackController.seekTo(position)

        subtitleController.onSeek()

        // The position is refreshed at once rather than on the next update event.
        updatePlaybackInfo()
    }

    private fun speedByOffset(offset: Int) {
        val binding = _binding ?: return

        val playbackController = _playbackController ?: return

        val index = viewModel.playbackSpeedIndex + offset
        // An out-of-range index leaves the speed unchanged, e.g. index 0 with offset -1 gives -1;
        // the user operation is still reported below.
        if (0 <= index && index < PlaybackSpeed.LIST.size) {
            val playbackSpeed = PlaybackSpeed.LIST[index]
            playbackController.setSpeed(playbackSpeed.value)

            binding.speedText.setText(playbackSpeed.text)

            viewModel.playbackSpeedIndex = index
        }

        viewModel.userOperationEvent()
    }

    /**
     * Runs for every window visibility change, including those this class requests. The timestamp
     * restarts the throttle window and the state is mirrored for the view model.
     */
    private val systemUiVisibilityChangeListener = { visibility: Int ->
        Timber.d("SystemUIVisibility: $visibility")
        lastSystemUIVisibilityChanged = System.currentTimeMillis()

        viewModel.systemUIState.value = if (isSystemUiHidden(visibility)) {
            SystemUIState.HIDDEN
        } else {
            SystemUIState.SHOW
        }
    }

    private fun updatePlaybackInfo() {
        _binding ?: run {
            Timber.w("updatePlaybackInfo: binding null")
            return
        }
        val playbackController = _playbackController ?: run {
            Timber.w("updatePlaybackInfo: controller null")
            return
        }

        val position = playbackController.currentMsPosition

        // While an ad plays, the content position and subtitles are not advanced from the
        // controller's position.
        if (viewModel.adExec.value != true) {
            Timber.d("Player: position: $position")

            viewModel.playbackPosition.value = position
            subtitleController.onProgress(position)
        }
    }

    private fun getWindowWidth(): Float {
        // The display width is cached once per fragment instance.
        if (_windowWidth == 0f) {
            _windowWidth = requireContext().resources.displayMetrics.widthPixels.toFloat()
        }
        return _windowWidth
    }

    private fun updateThumbnailPositionOnSeekBar(ratio: Float) {
        val binding = _binding ?: return

        val windowWidth = getWindowWidth()

        val thumbnailWidth = binding.thumbnailFrame.width

        val x = binding.seekBar.x + ratio * binding.seekBar.width

        val visibleStart = binding.videoFrame.x + thumbnailStartMargin
        val visibleEnd = min(binding.videoFrame.x + binding.videoFrame.width, windowWidth) - thumbnailEndMargin

        var start = x - thumbnailWidth / 2f
        var end = start + thumbnailWidth

        if (start < visibleStart) {
            start = visibleStart
        } else if (end > visibleEnd) {
            start = visibleEnd - thumbnailWidth
        }

        binding.thumbnailFrame.x = start
    }

    /**
     * Maps ratio 0..1 to a left edge between visibleStart and visibleEnd minus the thumbnail
     * width. Example: frame x 0, width 2000, window 1920, margins 40/40 give a visible range of
     * 40..1880; a 200 px thumbnail at 0.5 lands at 40 + 1640 × 0.5 = 860.
     */
    private fun updateThumbnailPositionByProportion(ratio: Float) {
        val binding = _binding ?: return

        val windowWidth = getWindowWidth()

        val visibleStart = binding.videoFrame.x + thumbnailStartMargin
        val visibleEnd = min(binding.videoFrame.x + binding.videoFrame.width, windowWidth) - thumbnailEndMargin
        val visibleWidth = visibleEnd - visibleStart

        val thumbnailStart = visibleStart + (visibleWidth - binding.thumbnailFrame.width) * ratio

        binding.thumbnailFrame.x = thumbnailStart
    }

    /**
     * Single placement entry used by the thumbnailPosition observer and by the PLAY callback.
     */
    private fun updateThumbnailPosition(ratio: Float) {
        updateThumbnailPositionByProportion(ratio)
    }

    private val playerListener = object : STRPlayerListener() {
        override fun onVideoSizeChanged(
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            val binding = _binding ?: return

            // Uses display aspect = width × pixel ratio / height, e.g. 1440 × 1.333 / 1080 ≈ 1.78;
            // a zero height falls back to 1.
            binding.videoFrame.aspectRatio = if (height == 0) (1f) else (width * pixelWidthHeightRatio / height)
        }

        override fun onReceiveLifecycleEvent(lifecycleEvent: LifecycleEvent) {
            Timber.d("Player State: $lifecycleEvent")

            _binding ?: return
            val playbackController = _playbackController ?: return

            // Every event is mirrored to playerState. On PLAY outside an ad, duration, position
            // and thumbnail are refreshed.
            viewModel.playerState.value = lifecycleEvent

            if (lifecycleEvent == LifecycleEvent.PLAY) {
                if (!playbackController.isPlayingAd) {
                    val duration = playbackController.msDuration
                    val position = playbackController.currentMsPosition

                    viewModel.playbackDuration.value = duration
                    viewModel.playbackPosition.value = position

                    // Example: 30,000 ms into a 120,000 ms video gives ratio 0.25.
                    updateThumbnailPosition(position.toFloat() / duration.toFloat())
                }
            }
        }

        override fun onAdModeChanged(isAd: Boolean, adGroupIndex: Int, adIndexInAdGroup: Int) {
            Timber.d("Player onAdModeChanged: $isAd")

            viewModel.adExec.value = isAd
            // Ads play at 1x; when content returns, the stored speed is reapplied. Entering an ad
            // also hides the bars and suspends subtitles.
            _playbackController?.setSpeed( if (isAd) (1f) else viewModel.playbackSpeed.value)

            if (isAd) {
                hideSystemUI()
                subtitleController.onSuspend()
            }
        }

        override fun onRenderedFirstFrame() {
        }
    }

    private fun subtitleSettings(textTracks: List<PlaybackSource.Subtitle>?) {
        val binding = _binding ?: return

        // Accepts a null track list. The selection the view model already holds is passed back so
        // it is restored.
        val items = SubtitleItem.createList(textTracks)
        val selectedItem = viewModel.playbackSubtitle.value
        subtitleRadioGroup.submitList(items, selectedItem)

        // The subtitle section shows only when at least one track exists.
        binding.settingsSubtitlesBlock.visibility = if (!textTracks.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    private fun openSettings() {
        _binding ?: return
        _playbackController ?: return

        // Requires both binding and controller. Opening settings pauses playback only if it was
        // running.
        viewModel.settingsExec.value = true

        isPlayingOnSettings = _playbackController?.isPlaying == true
        if (isPlayingOnSettings) {
            _playbackController?.pause()
        }
    }

    private fun closeSettings() {
        // Resumes only when openSettings found playback running.
        if (isPlayingOnSettings) {
            _playbackController?.play()
        }

        viewModel.settingsExec.value = false
    }

    private fun isSystemUiHidden(visibility: Int): Boolean {
        // Only the FULLSCREEN bit counts: hideSystemUI sets it and showSystemUI clears it.
        return (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) != 0
    }
}
