/*
 * Shows a settings screen by inflating a data-binding layout, giving its toolbar a back button
 * that hands off to the activity, and attaching a playback settings block into a frame of that
 * layout. Both view models come lazily from the injected factory. The binding exists only between
 * onCreateView and onDestroyView.
 */
package jp.co.quavero.tbsplayer.feature.app_setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FragmentAppSettingBinding
import jp.co.quavero.tbsplayer.feature.settings.playback.PlaybackSettingsBlock
import jp.co.quavero.tbsplayer.feature.settings.playback.PlaybackSettingsViewModel
import timber.log.Timber

class AppSettingFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<AppSettingViewModel> { viewModelFactory }

    private var _binding: FragmentAppSettingBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.i("onCreateView")

        _binding = FragmentAppSettingBinding.inflate(inflater, container, false).apply {
            // Binds to the view lifecycle, not the fragment's, so observers stop when the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner

        }

        _binding!!.toolbarLayout.toolbar.apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }

        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("onViewCreated")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.i("onActivityCreated")

        // This runs after onCreateView, so the binding is set; requireNotNull throws if no view
        // exists.
        PlaybackSettingsBlock().attach(this, requireNotNull(_binding).playbackSettingsFrame, settingsViewModel, true)
    }

    override fun onDestroyView() {
        // Clearing the binding keeps the fragment from holding a destroyed view hierarchy.
        _binding = null

        super.onDestroyView()
    }

    /**
     * The delegate is lazy, so declaring it after its use is fine; the first read in attach
     * creates it.
     */
    private val settingsViewModel by viewModels<PlaybackSettingsViewModel> { viewModelFactory }
}
