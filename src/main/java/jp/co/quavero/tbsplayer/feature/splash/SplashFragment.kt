/*
 * Shows the splash screen and turns the view model's destination events into navigation. The
 * privacy-policy action carries its text argument, and every other action id is navigated to
 * directly. The view model comes from the injected factory. An attached error procedure watches
 * the view model's error LiveData and finishes the fragment once an error is handled. The
 * procedure is attached in onViewCreated and detached in onDestroyView, and activity results reach
 * it before the superclass.
 */
package jp.co.quavero.tbsplayer.feature.splash

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.newrelic.agent.android.NewRelic
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FragmentSplashBinding
import jp.co.quavero.tbsplayer.feature.app.isSimplifySplash
import jp.co.quavero.tbsplayer.feature.common.EventScreenType
import jp.co.quavero.tbsplayer.feature.parts.procedure.DialogErrorProcedure
import jp.co.quavero.tbsplayer.lib.livedata.Event
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.model.error.TFError
import timber.log.Timber

class SplashFragment : DaggerFragment() {

    /**
     * Set in onCreateView from the inflated layout; read again in onDestroyView to reset the
     * root's visibility.
     */
    private var binding: FragmentSplashBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazily created on first access, so viewModelFactory must already be injected by then;
     * DaggerFragment injects in onAttach, before any view callback.
     */
    val viewModel by viewModels<SplashViewModel> { viewModelFactory }

    private val errorProcedure = object :
        DialogErrorProcedure<SplashFragment, SplashViewModel>() {

        override fun getLiveData(viewModel: SplashViewModel): LiveData<Event<TFError>> =
            viewModel.error

        // Called once the error dialog is handled; finish closes the splash instead of leaving it
        // on screen.
        override fun onErrorHandled(self: Fragment) {
            finish(self)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.i("onCreateView")
        NewRelic.startInteraction("Display ${javaClass.simpleName}")
        val binding = FragmentSplashBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // When isSimplifySplash() is true the root is hidden, but the destination observer below
        // still navigates as usual.
        binding.root.visibility = if (isSimplifySplash()) View.GONE else View.VISIBLE
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorProcedure.attach(this, viewModel)
        // Back from the privacy policy page (its navigation event already taken): the splash flow
        // runs on from the start, now with the policy shown.
        if (viewModel.destination.value?.hasBeenHandled == true) viewModel.update()
        viewModel.destination.observe(viewLifecycleOwner) {
            // Each event yields its content once, so a recreated view that re-observes the same
            // event does not navigate twice.
            it.getContentIfNotHandled()?.let { (actionId, args) ->
                when (actionId) {
                    R.id.action_splash_to_privacy_policy -> {
                        // プライバシーポリシーを表示する際のフォーマットを指定する
                        (args as? String).orEmpty().let {
                            findNavController().navigateSafe(
                                SplashFragmentDirections.actionSplashToPrivacyPolicy(
                                    it,
                                    "privacy",
                                    EventScreenType.Splash.key
                                )
                            )
                        }
                    }
                    else -> {
                        findNavController().navigateSafe(actionId)
                    }
                }

            }
        }
    }

    override fun onDestroyView() {
        binding?.root?.visibility = if (isSimplifySplash()) View.GONE else View.VISIBLE
        super.onDestroyView()
        errorProcedure.detach()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A true result means the error procedure consumed this request code; only unconsumed
        // results fall through to the superclass.
        if (!errorProcedure.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
