/*
 * Shows an editable questionnaire form for birth, gender and postcode, bound through data binding
 * to QuestionnaireEditViewModel, and moves focus and the soft keyboard between its fields. Gender
 * is synced both ways: the toggle group listener writes viewModel.gender, and the gender observer
 * checks the matching button only when it differs. On the gender observer's first emission it may
 * also set isSentAlready. Navigation arrives as one-shot events from viewModel.destination. The
 * binding exists from onCreateView until onDestroyView, and callbacks reach it only through safe
 * calls on _binding.
 */
package jp.co.quavero.tbsplayer.feature.questionnaire

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButtonToggleGroup
import javax.inject.Inject
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FragmentQuestionnaireEditBinding
import jp.co.quavero.tbsplayer.feature.parts.fragment.AbsEditFragment
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.model.QuestionnaireData
import timber.log.Timber

class QuestionnaireEditFragment : AbsEditFragment() {

    /**
     * Created lazily from the injected factory, so the factory must be injected before this is
     * first read in onCreateView.
     */
    private val viewModel: QuestionnaireEditViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var _binding: FragmentQuestionnaireEditBinding? = null

    /**
     * Ignores its arguments and reads checkedButtonId, so the result is null when no button ends
     * up checked.
     */
    private val genderCheckedListener =
        MaterialButtonToggleGroup.OnButtonCheckedListener { toggleButton, _, _ ->

            viewModel.gender.value = when (toggleButton.checkedButtonId) {
                R.id.gender_male_button -> QuestionnaireData.Gender.MALE
                R.id.gender_female_button -> QuestionnaireData.Gender.FEMALE
                R.id.gender_not_applicable_button -> QuestionnaireData.Gender.NOT_APPLICABLE
                R.id.gender_not_known_button -> QuestionnaireData.Gender.NOT_KNOWN
                else -> null
            }
        }

    /**
     * Lets only the first gender emission set isSentAlready; later edits never set it.
     */
    private var firstUpdated: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding gets viewLifecycleOwner so its LiveData bindings stop when the view is
        // destroyed.
        val binding: FragmentQuestionnaireEditBinding =
            FragmentQuestionnaireEditBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@QuestionnaireEditFragment.viewModel
            }
        _binding = binding

        // setup toolbar
        binding.toolbarLayout.toolbar.apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }

        return binding.root
    }

    /**
     * requireNotNull throws if the base class asks for the focus view outside the view's lifetime.
     */
    override fun getFocusView(): View =
        requireNotNull(_binding).focusLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = requireNotNull(_binding)

        // setup gender button toggle group listener
        binding.editFrame.genderLayout.addOnButtonCheckedListener(genderCheckedListener)

        // setup privacy policy click listener
        binding.editFrame.textAboutPrivacyPolicy.setOnClickListener {
            // If the link is null, the click does nothing.
            viewModel.privacyPolicyLink?.also {
                findNavController().navigateSafe(
                    QuestionnaireEditFragmentDirections.actionQuestionnaireEditToWebView(
                        it,
                        "privacy",
                        null
                    )
                )
            }
        }

        // setup focus listener
        binding.editFrame.birthEdit.also {
            it.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    showSoftKeyboard(v)
                }
            }
            // Done, Go or Next on the birth field hides the keyboard and moves focus to the gender
            // buttons.
            it.setOnEditorActionListener(MyImeActionListener {
                hideSoftKeyboard()
                _binding?.editFrame?.genderLayout?.requestFocus()
            })
        }
        // Text fields show the keyboard when focused, and every other control here hides it, so it
        // never stays open over the buttons.
        binding.editFrame.genderLayout.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideSoftKeyboard()
            }
        }
        binding.editFrame.genderMaleButton.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideSoftKeyboard()
            }
        }
        binding.editFrame.genderFemaleButton.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideSoftKeyboard()
            }
        }
        binding.editFrame.genderNotKnownButton.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideSoftKeyboard()
            }
        }
        binding.editFrame.genderNotApplicableButton.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideSoftKeyboard()
            }
        }
        binding.editFrame.postcodeEdit.also {
            it.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    showSoftKeyboard(v)
                }
            }
            // Done, Go or Next on the postcode field moves focus to the submit button.
            it.setOnEditorActionListener(MyImeActionListener {
                hideSoftKeyboard()
                _binding?.editFrame?.submitButton?.requestFocus()
            })
        }
        binding.editFrame.cancelButton.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideSoftKeyboard()
            }
        }
        binding.editFrame.submitButton.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideSoftKeyboard()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model's progress is passed to the base class's attachProgresses.
        attachProgresses(
            arrayOf(viewModel.progress)
        )

        // Registered with viewLifecycleOwner, so the observer is dropped with the view.
        viewModel.gender.observe(viewLifecycleOwner) {
            // 選択状態にするボタンID
            val checkedId = when (it) {
                QuestionnaireData.Gender.MALE -> R.id.gender_male_button
                QuestionnaireData.Gender.FEMALE -> R.id.gender_female_button
                QuestionnaireData.Gender.NOT_KNOWN -> R.id.gender_not_known_button
                QuestionnaireData.Gender.NOT_APPLICABLE -> R.id.gender_not_applicable_button
                else -> -1
            }
            _binding?.editFrame?.genderLayout?.apply {
                // Checking only on a change stops a loop, because check fires
                // genderCheckedListener, which writes gender again.
                if (checkedId != checkedButtonId) {
                    check(checkedId)
                }
            }
            Timber.i("birth=${viewModel.birth.value} gender=${viewModel.gender.value} postCode=${viewModel.postCode.value}")
            // For example, if the first emission finds birth and postCode non-empty and gender
            // MALE, isSentAlready becomes true. If gender is still null then, filling all fields
            // later leaves it unchanged.
            if (!viewModel.birth.value.isNullOrEmpty() && viewModel.gender.value != null && !viewModel.postCode.value.isNullOrEmpty() && !firstUpdated) {
                Timber.i("isSentAlready set true")
                viewModel.isSentAlready.value = true
            }
            firstUpdated = true
        }

        viewModel.destination.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.also { dest ->
                // 0 means go back to the previous screen
                if (dest == 0) {
                    findNavController().navigateUp()
                } else {
                    findNavController().navigateSafe(dest)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The listener is removed while _binding still points to the views, and only then is the
        // binding cleared.
        _binding?.editFrame?.genderLayout?.removeOnButtonCheckedListener(genderCheckedListener)
        _binding = null

        super.onDestroyView()
    }

    /**
     * Runs its action only for Go, Done and Next and returns true to consume them. Any other
     * action returns false, so it gets the default handling.
     */
    private class MyImeActionListener(private val action: () -> Unit) : TextView.OnEditorActionListener {

        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return when(actionId) {
                EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT -> {
                    action()
                    true
                }
                else -> false
            }
        }
    }
}
