/*
 * Shows a dialog offering to play the next content item, with its thumbnail and title, and starts
 * that item by itself after a countdown when the continuous-playback preference is on. The item
 * comes from the arguments set by newInstance. The countdown runs while the dialog is resumed and
 * is stopped on pause. Timer ticks run on a background thread and post their UI work to the main
 * thread. Playing or cancelling calls the caller's callback and then dismisses the dialog.
 */
package jp.co.quavero.tbsplayer.feature.videoplayer

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.util.Timer
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.DialogContinuousPlaybackBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ThumbnailBinder
import jp.co.quavero.tbsplayer.feature.parts.view.setTextOrGone
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import kotlin.concurrent.timer

class ContinuousPlaybackDialogFragment : DialogFragment() {

    /**
     * Called with the argument item when the user plays it or the countdown reaches zero.
     */
    var onPlayNextRequested: ((CatalogsContentData) -> Unit)? = null
    var onCancelClicked: (() -> Unit)? = null
    /**
     * Controls both outside-touch and back-key cancelling; it is read in setup, so it must be set
     * before the view is created.
     */
    var isCanceledOnTouchOutside = false

    private val content: CatalogsContentData by lazy {
        // The cast is non-null, so the fragment must be created through newInstance or this throws
        // on first access.
        @Suppress("DEPRECATION")
        arguments?.getSerializable(ARGS_KEY_CONTENT) as CatalogsContentData
    }

    private var binding: DialogContinuousPlaybackBinding? = null
    private lateinit var preferences: PreferencesHelper
    private var countDownTimer: Timer? = null
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogContinuousPlaybackBinding.inflate(inflater)
        // Passes this fragment to the layout as owner; onPlayButtonClicked and
        // onCancelButtonClicked are public.
        binding!!.owner = this
        preferences = PreferencesHelper(requireContext())
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        startCountDownTimer()
    }

    override fun onPause() {
        super.onPause()
        stopCountDownTimer()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The dialog width depends on orientation, so it is computed again on rotation and on
        // every start.
        resizeLayout()
    }

    override fun onStart() {
        super.onStart()
        resizeLayout()
    }

    private fun resizeLayout() {
        val binding = binding ?: return
        val isLandscape = isLandscape()
        val displayWidth = resources.displayMetrics.widthPixels.toDouble()
        // Example: with a screen 1000 px wide, the dialog is 600 px wide in landscape and 900 px
        // wide in portrait.
        val width = (displayWidth * if (isLandscape) 0.6 else 0.9).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.thumbnailImage.layoutParams = binding.thumbnailImage.layoutParams.apply {
            this.width = if (isLandscape) {
                (displayWidth * 0.4).toInt() - resources.getDimensionPixelSize(R.dimen.continuous_playback_dialog_padding) * 2
            } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    private fun setup() {
        val binding = binding ?: return
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        // With the default false, neither an outside touch nor the back key closes the dialog.
        dialog?.setCancelable(isCanceledOnTouchOutside)
        ThumbnailBinder.bind(binding.thumbnailImage, content.thumbnailUrl, ThumbnailBinder.Size.NORMAL)
        binding.textTitle.setTextOrGone(content.programName + "　" + content.episodeName)
    }

    private fun startCountDownTimer() {
        // Cancels any earlier timer first, so resuming again never leaves two countdowns running.
        stopCountDownTimer()
        val binding = binding ?: return
        if (preferences.continuousPlaybackON) {
            binding.textCountDown.visibility = View.VISIBLE
            var remainSec = COUNT_DOWN_START_SECONDS
            // Ticks start 0.5 s after resume and repeat every second. The text shows 5 at 0.5 s,
            // then 4, 3 and 2, and 1 at 4.5 s. At 5.5 s remainSec is 0, so the next item plays.
            countDownTimer = timer(initialDelay = COUNT_DOWN_INITIAL_DELAY, period = COUNT_DOWN_INTERVAL) {
                // Stop counting down once the fragment is detached
                val context = context ?: run {
                    stopCountDownTimer()
                    return@timer
                }
                // The timer thread cannot touch views, so the label update and playback run on the
                // main looper. remainSec is changed only inside this posted block.
                handler.post {
                    if (remainSec > 0) {
                        binding.textCountDown.text =
                                context.getString(R.string.continuous_playback_count_down, remainSec)
                    } else {
                        onPlayButtonClicked()
                    }
                    remainSec--
                }
            }
        } else {
            binding.textCountDown.visibility = View.GONE
        }
    }

    private fun stopCountDownTimer() {
        countDownTimer?.cancel()
        // cancel stops future ticks, purge drops cancelled tasks from the queue, and clearing the
        // field lets startCountDownTimer tell that no timer is running.
        countDownTimer?.purge()
        countDownTimer = null
    }

    fun onPlayButtonClicked() {
        onPlayNextRequested?.invoke(content)
        // Allows dismissal even after the state has been saved, because the countdown can trigger
        // this at any moment.
        dismissAllowingStateLoss()
    }

    fun onCancelButtonClicked() {
        onCancelClicked?.invoke()
        dismissAllowingStateLoss()
    }


    private fun isLandscape(): Boolean {
        // Without a context this reports portrait, which gives the narrower portrait layout rules.
        val context = context ?: return false
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    companion object {
        val TAG: String = ContinuousPlaybackDialogFragment::class.java.simpleName

        private const val COUNT_DOWN_START_SECONDS = 5
        private const val COUNT_DOWN_INITIAL_DELAY = 500L
        private const val COUNT_DOWN_INTERVAL = 1000L

        private const val ARGS_KEY_CONTENT = "ARGS_KEY_CONTENT"

        fun newInstance(item: CatalogsContentData)
                = ContinuousPlaybackDialogFragment().apply {
            arguments = bundleOf(ARGS_KEY_CONTENT to item)
        }
    }

    fun show(activity: Activity) {
        (activity as? FragmentActivity)?.let {
            try {
                // show throws IllegalStateException if the activity's state is already saved; the
                // fallback then adds the dialog with a commit that allows state loss. A plain
                // Activity that is not a FragmentActivity gets no dialog.
                show(it.supportFragmentManager, TAG)
            } catch (e: IllegalStateException) {
                it.supportFragmentManager.beginTransaction()
                        .add(this, TAG)
                        .commitAllowingStateLoss()
            }
        }
    }
}
