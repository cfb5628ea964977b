/*
 * Shows a screen where the user toggles whether data is provided to partners. onCreateView
 * inflates the binding and sets up the back toolbar. onViewCreated observes the view model's
 * opt-in state, checks the matching On or Off button, then asks the view model to load data. When
 * the user checks a button, the choice goes to the view model. OK, cancel and the back icon all go
 * back.
 */
package jp.co.quavero.tbsplayer.feature.optout_setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.button.MaterialButtonToggleGroup
import com.newrelic.agent.android.NewRelic

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.OptInState
import jp.co.quavero.tbsplayer.databinding.FragmentOptoutSettingBinding

import timber.log.Timber

class OptoutSettingFragment: DaggerFragment(), MaterialButtonToggleGroup.OnButtonCheckedListener {

    /**
     * Set only between onCreateView and onDestroyView; the other methods return early while it is
     * null.
     */
    private var _binding: FragmentOptoutSettingBinding? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: OptoutSettingViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.i("onCreateView")

        NewRelic.startInteraction("Display ${this::class.java.simpleName}")

        val binding = FragmentOptoutSettingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.owner = this
        binding.viewModel = viewModel
        _binding = binding

        binding.toolbarLayout.toolbar.apply {
            this.setNavigationIcon(R.drawable.ic_back)
            this.setNavigationOnClickListener { activity?.onBackPressed() }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("onViewCreated")

        val binding = _binding ?: return

        viewModel.optInState.observe(viewLifecycleOwner,  { optInstate ->
            Timber.i("optInState observe optInstate=${optInstate}")
            optInstate?.let {
                checkToggleButtonProvidedToPartners(it)
            }
            // The listener is attached only after the first state is applied, so the first
            // programmatic check does not send an update back to the view model.
            binding.buttonToggleGroupProvidedToPartners.clearOnButtonCheckedListeners()
            binding.buttonToggleGroupProvidedToPartners.addOnButtonCheckedListener(this)
        })


        viewModel.loadInitData()
    }

    override fun onDestroyView() {
        _binding?.unbind()
        _binding = null
        super.onDestroyView()
    }

    private fun checkToggleButtonProvidedToPartners(optInstate: OptInState) {
        Timber.i("checkToggleButtonProvidedToPartners: ${optInstate}")
        val binding = _binding ?: return
        // For example, a state with is_external_sharing_enabled true checks the On button, and
        // false checks the Off button.
        val id = if (optInstate.is_external_sharing_enabled) {
            binding.buttonProvidedToPartnersOn.id
        } else {
            binding.buttonProvidedToPartnersOff.id
        }
        binding.buttonToggleGroupProvidedToPartners.check(id)
    }

    override fun onButtonChecked(group: MaterialButtonToggleGroup?, checkedId: Int, isChecked: Boolean) {
        val binding = _binding ?: return
        // Switching from Off to On calls this twice: once for Off with isChecked false, which is
        // ignored, and once for On with isChecked true, which sends true.
        if (!isChecked) {
            return
        }

        val optIn = (checkedId == binding.buttonProvidedToPartnersOn.id)
        Timber.i("onButtonChecked optIn=${optIn}")
        viewModel.updatePrivacyOptInState(optIn)
    }

    /**
     * OK and cancel both only go back; neither saves or reverts anything here.
     */
    fun onOkClicked() {
        Timber.i("onOkClicked")
        transitToBack()
    }
    fun onCancelClicked() {
        Timber.i("onCancelClicked")
        transitToBack()
    }
    private fun transitToBack() {
        activity?.onBackPressed()
    }
}
