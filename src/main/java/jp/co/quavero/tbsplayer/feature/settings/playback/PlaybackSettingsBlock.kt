/*
 * Connects the playback settings layout to PlaybackSettingsViewModel. It does this through four
 * sub-blocks: three toggle groups and a speed popup list. Each toggle block maps a model value to
 * a button id for display and maps a checked id back to a view-model write. attach must run first:
 * it stores the activity, binding, view model and view lifecycle, and registers this object as a
 * lifecycle observer. After that, resume pushes the current view-model values into every block,
 * pause stops two of the toggle blocks, and destroy detaches all blocks and clears the stored
 * references. Because of this, callbacks that arrive after destroy do nothing.
 */
package jp.co.quavero.tbsplayer.feature.settings.playback

import android.content.Context
import android.content.res.Configuration

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FramePlaybackSettingsBinding
import jp.co.quavero.tbsplayer.feature.parts.view.ToggleGroupBlock
import jp.co.quavero.tbsplayer.model.PlaybackQuality
import jp.co.quavero.tbsplayer.model.PlaybackSpeed

import timber.log.Timber

/**
 * target FramePlaybackSettingsBinding
 */
class PlaybackSettingsBlock : LifecycleObserver {

    private val continuousPlaybackBlock: ToggleGroupBlock<Boolean> =
        object : ToggleGroupBlock<Boolean>() {

            @IdRes
            override fun getCheckedId(item: Boolean): Int {
                // This is a when expression over a Boolean, so it is exhaustive without an else.
                return when (item) {
                    true -> R.id.button_continuous_playback_on
                    false -> R.id.button_continuous_playback_off
                }
            }

            override fun onGroupChecked(@IdRes checkedId: Int) {
                // Ids other than the two buttons are ignored. The ?. makes the write a no-op
                // before attach or after onDestroyView.
                when (checkedId) {
                    R.id.button_continuous_playback_on -> {
                        _viewModel?.continuousPlaybackON = true
                    }
                    R.id.button_continuous_playback_off -> {
                        _viewModel?.continuousPlaybackON = false
                    }
                }
            }
        }

    private val playbackSpeedBlock: PlaybackSpeedSettingBlock =
        object : PlaybackSpeedSettingBlock() {

            override fun onSelected(
                position: Int,
                item: PlaybackSpeed,
                dscr: String
            ) {
                // Returns before touching the view model if the view is gone, so a late selection
                // neither updates the title nor stores the index.
                val binding = this@PlaybackSettingsBlock._binding ?: return
                binding.settingPlaybackSpeed.textSelectItemTitle.text = dscr
                // The list position is stored as the speed index, so it must match the order of
                // PlaybackSpeed.LIST, which setSpeed also searches.
                _viewModel?.playbackSpeedIndex = position
            }

            override fun onPopupShow() {
                // Both the activity (needed to load the drawable) and the binding must still be
                // set. Otherwise the arrow is left as it is.
                val activity: Context = _activity ?: return
                val binding: FramePlaybackSettingsBinding = _binding ?: return
                binding.settingPlaybackSpeed.setArrowDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_setting_expand_less
                    )
                )
            }

            override fun onPopupDismiss() {
                val activity: Context = _activity ?: return
                val binding: FramePlaybackSettingsBinding = _binding ?: return
                binding.settingPlaybackSpeed.setArrowDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_setting_toggle
                    )
                )
            }
        }

    private val subtitlesBlock: ToggleGroupBlock<Boolean> =
        object : ToggleGroupBlock<Boolean>() {

            @IdRes
            override fun getCheckedId(item: Boolean): Int {
                return when (item) {
                    true -> R.id.button_on
                    false -> R.id.button_off
                }
            }

            override fun onGroupChecked(@IdRes checkedId: Int) {
                when (checkedId) {
                    R.id.button_on -> {
                        _viewModel?.playbackSubtitlesON = true
                    }
                    R.id.button_off -> {
                        _viewModel?.playbackSubtitlesON = false
                    }
                }
            }
        }

    private val playbackQualityBlock: ToggleGroupBlock<PlaybackQuality> =
        object : ToggleGroupBlock<PlaybackQuality>() {

            @IdRes
            override fun getCheckedId(item: PlaybackQuality): Int {
                // Returning a when expression forces it to cover every PlaybackQuality constant,
                // so adding a new constant fails compilation until a button id is mapped here.
                return when (item) {
                    PlaybackQuality.STANDARD -> R.id.button_standard
                    PlaybackQuality.SAVING -> R.id.button_saving
                }
            }

            override fun onGroupChecked(@IdRes checkedId: Int) {
                when (checkedId) {
                    R.id.button_standard -> {
                        _viewModel?.playbackQuality = PlaybackQuality.STANDARD
                    }
                    R.id.button_saving -> {
                        _viewModel?.playbackQuality = PlaybackQuality.SAVING
                    }
                }
            }
        }

    private var _activity: AppCompatActivity? = null

    private var _binding: FramePlaybackSettingsBinding? = null

    private var _viewModel: PlaybackSettingsViewModel? = null

    private var _lifecycle: Lifecycle? = null

    fun attach(
        fragment: Fragment,
        binding: FramePlaybackSettingsBinding,
        viewModel: PlaybackSettingsViewModel,
        subtitlesEnabled: Boolean
    ) {

        // requireActivity throws if the fragment is not attached, and the cast throws if the host
        // is not an AppCompatActivity.
        _activity = fragment.requireActivity() as AppCompatActivity

        // The view lifecycle, not the fragment's own, is observed, so ON_DESTROY here means the
        // view is being torn down.
        val lifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner

        _binding = binding

        _viewModel = viewModel.also {
            binding.viewModel = it
        }
        // The fields above are assigned before addObserver, because the registry can send catch-up
        // events such as ON_RESUME synchronously, and onResume reads those fields.
        _lifecycle = lifecycleOwner.lifecycle.also {
            it.addObserver(this@PlaybackSettingsBlock)
        }

        continuousPlaybackBlock.attach(binding.buttonToggleGroupContinuousPlayback, true, true)
        playbackSpeedBlock.attach(
            fragment,
            binding.settingPlaybackSpeed.viewPopupListAnchor,
            binding.settingPlaybackSpeed.layoutParent
        )

        subtitlesBlock.attach(binding.buttonToggleGroupSubtitles, subtitlesEnabled, false)
        playbackQualityBlock.attach(binding.buttonToggleGroupVideoQuality, true, false)
    }

    fun setSpeed(speed: Float) {
        // Linear search using exact Float equality. If the value at position 2 equals speed, index
        // becomes 2. A speed that matches no entry leaves index at -1, which is still passed to
        // update.
        var index = -1
        for (i in PlaybackSpeed.LIST.indices) {
            if (PlaybackSpeed.LIST[i].value == speed) {
                index = i
                break
            } else {
                index = -1
            }
        }
        Timber.i("setSpeed index: $index")
        playbackSpeedBlock.update(index, true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyView() {
        continuousPlaybackBlock.detach()
        playbackSpeedBlock.detach()
        subtitlesBlock.detach()
        playbackQualityBlock.detach()
        _lifecycle?.removeObserver(this)
        _lifecycle = null
        _viewModel = null
        _binding = null
        _activity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Only the subtitles and quality toggles are stopped; the continuous-playback and speed
        // blocks are left untouched on pause.
        subtitlesBlock.stop()
        playbackQualityBlock.stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Does nothing unless attach has run and destroy has not. Otherwise it re-reads every
        // value from the view model, so changes made elsewhere appear when the screen returns.
        val activity: AppCompatActivity = _activity ?: return
        val binding: FramePlaybackSettingsBinding = _binding ?: return
        val viewModel: PlaybackSettingsViewModel = _viewModel ?: return
        updateView(activity, binding, viewModel)
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        // This is not lifecycle-driven, so the host must forward configuration changes itself.
        playbackSpeedBlock.onConfigurationChanged(newConfig)
    }

    private fun updateView(
        context: Context,
        binding: FramePlaybackSettingsBinding,
        viewModel: PlaybackSettingsViewModel
    ) {

        // The values come from the view model's getters, which read the repository on each access.
        continuousPlaybackBlock.update(viewModel.continuousPlaybackON, true)
        playbackSpeedBlock.update(viewModel.playbackSpeedIndex, true)
        subtitlesBlock.update(viewModel.playbackSubtitlesON, true)
        playbackQualityBlock.update(viewModel.playbackQuality, true)

    }

    fun setSubtitlesEnabled(enabled: Boolean) {
        // Ignored before attach or after destroy. The enabled flag is set first, then the current
        // subtitles value is applied again.
        val viewModel: PlaybackSettingsViewModel = _viewModel ?: return
        subtitlesBlock.isEnabled = enabled
        subtitlesBlock.update(viewModel.playbackSubtitlesON)
    }

}
