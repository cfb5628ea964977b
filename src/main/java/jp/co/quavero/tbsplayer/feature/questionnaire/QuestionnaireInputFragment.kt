/*
 * Runs the questionnaire input form. The layout is bound to QuestionnaireInputViewModel, and focus
 * listeners walk the user through the fields in order: birth date, gender buttons, postcode, then
 * submit. The soft keyboard shows only on the two text fields and is hidden elsewhere. Gender
 * toggles write into the ViewModel. The ViewModel's destination events drive navigation, and an id
 * of 0 means "go back", which also posts a result to the activity-scoped NavigateViewModel. Both
 * toolbar back and system back go through onBackPressed.
 */
package jp.co.quavero.tbsplayer.feature.questionnaire

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButtonToggleGroup

import javax.inject.Inject

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FragmentQuestionnaireInputBinding
import jp.co.quavero.tbsplayer.feature.common.NavigateViewModel
import jp.co.quavero.tbsplayer.feature.parts.fragment.AbsEditFragment
import jp.co.quavero.tbsplayer.lib.livedata.NavigateEvent
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.model.QuestionnaireData

class QuestionnaireInputFragment : AbsEditFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, which is why the listeners use
     * _binding?. rather than a captured binding.
     */
    private var _binding: FragmentQuestionnaireInputBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The delegate is lazy, so viewModelFactory must be injected before viewModel is first read in
     * onCreateView.
     */
    private val viewModel: QuestionnaireInputViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the activity, so a result posted here is still readable after this fragment is
     * popped.
     */
    private val navigateViewModel: NavigateViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentQuestionnaireInputBinding.inflate(inflater, container, false)
        // Ties LiveData-driven bindings to the view lifecycle, so they stop updating once the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        _binding = binding

        binding.toolbarLayout?.toolbar?.apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener {
                // Toolbar back shares the custom back rule with the system back callback.
                onBackPressed()
            }
        }

        return binding.root
    }

    /**
     * requireNotNull throws if this is called outside the view's lifetime.
     */
    override fun getFocusView(): View =
        requireNotNull(_binding).focusLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireNotNull(_binding)

        binding.inputFrame.genderLayout.addOnButtonCheckedListener(genderCheckedListener)

        binding.inputFrame.textAboutPrivacyPolicy.setOnClickListener {
            // When the ViewModel has no privacy link, the click does nothing.
            viewModel.privacyPolicyLink?.let { url ->
                findNavController().navigateSafe(
                    QuestionnaireInputFragmentDirections.actionQuestionnaireInputToWebView(
                        url,
                        "privacy",
                        null
                    )
                )
            }
        }

        binding.inputFrame.birthEdit.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus)
                showSoftKeyboard(view)
        }
        // Next, Done or Go on the birth field closes the keyboard and moves focus to the gender
        // group, which takes no text input.
        binding.inputFrame.birthEdit.setOnEditorActionListener(MyImeActionListener {
            hideSoftKeyboard()
            _binding?.inputFrame?.genderLayout?.requestFocus()
        })

        binding.inputFrame.genderLayout.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus)
                hideSoftKeyboard()
        }
        binding.inputFrame.genderMaleButton.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus)
                hideSoftKeyboard()
        }
        binding.inputFrame.genderFemaleButton.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus)
                hideSoftKeyboard()
        }
        binding.inputFrame.genderNotKnownButton.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus)
                hideSoftKeyboard()
        }
        binding.inputFrame.genderNotApplicableButton.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus)
                hideSoftKeyboard()
        }

        binding.inputFrame.postcodeEdit.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus)
                showSoftKeyboard(view)
        }
        // The IME action on the postcode field jumps straight to the submit button.
        binding.inputFrame.postcodeEdit.setOnEditorActionListener(MyImeActionListener {
            hideSoftKeyboard()
            _binding?.inputFrame?.submitButton?.requestFocus()
        })

        binding.inputFrame.cancelButton.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus)
                hideSoftKeyboard()
        }
        binding.inputFrame.submitButton.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus)
                hideSoftKeyboard()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        attachProgresses(arrayOf(viewModel.progress))

        // Only events whose content comes back non-null act. Id 0 is the back signal, and any
        // other id is a navigation target.
        viewModel.destination.observe(viewLifecycleOwner) { destination ->
            destination.getContentIfNotHandled()?.also { id ->
                if (id == 0) {
                    // ‘戻る’ 処理
                    navigateViewModel.fragmentResult.postValue(
                        NavigateEvent(R.id.fragment_questionnaire_input, true)
                    )
                    // The result is posted before popping so the previous screen can observe it on
                    // return.
                    findNavController().navigateUp()
                } else {
                    findNavController().navigateSafe(id)
                }
            }
        }

        // Registered against viewLifecycleOwner, and also removed explicitly in onDestroyView.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        // The listener is detached while the binding is still reachable, before it is nulled.
        _binding?.inputFrame?.genderLayout?.removeOnButtonCheckedListener(genderCheckedListener)
        _binding = null
        super.onDestroyView()
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    /**
     * Back only acts when the previous entry is the content detail screen. For a stack [X,
     * content_detail, questionnaire_input], the two navigateUp calls land on X. With any other
     * previous entry, or none at all, the callback still consumes back and the user stays on this
     * screen.
     */
    private fun onBackPressed() {
        val controller = findNavController()
        controller.previousBackStackEntry?.destination?.also { destination ->
            when (destination.id) {
                R.id.fragment_content_detail -> {
                    controller.navigateUp()
                    controller.navigateUp()
                }
                else -> {}
            }
        }
    }

    /**
     * Reads the group's checked id rather than the changed button, so when no button is checked
     * the value falls through to null. Focus moves to the postcode field on every change,
     * including an uncheck.
     */
    private val genderCheckedListener = MaterialButtonToggleGroup.OnButtonCheckedListener { group, _, _ ->

        viewModel.gender.value = when (group.checkedButtonId) {
            R.id.gender_male_button -> QuestionnaireData.Gender.MALE
            R.id.gender_female_button -> QuestionnaireData.Gender.FEMALE
            R.id.gender_not_known_button -> QuestionnaireData.Gender.NOT_KNOWN
            R.id.gender_not_applicable_button -> QuestionnaireData.Gender.NOT_APPLICABLE
            else -> null
        }

        _binding?.inputFrame?.postcodeEdit?.requestFocus()
    }

    /**
     * Returns true to consume Next, Done and Go after running the action. Other actions return
     * false and keep the default handling.
     */
    private class MyImeActionListener(private val action: () -> Unit) :
        TextView.OnEditorActionListener {

        override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
            return when (actionId) {
                EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_GO -> {
                    action()
                    true
                }
                else -> false
            }
        }
    }
}
