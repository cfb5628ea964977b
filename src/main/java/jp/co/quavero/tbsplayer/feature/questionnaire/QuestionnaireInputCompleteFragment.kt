/*
 * Shows the screen that confirms a questionnaire was submitted. Its only exit is the close button,
 * which follows the navigation action from this screen to the main screen instead of going back.
 * The binding is created in onCreateView, read in onViewCreated and cleared in onDestroyView.
 */
package jp.co.quavero.tbsplayer.feature.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FragmentQuestionnaireInputCompleteBinding
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe

/**
 * アンケート回答完了フラグメント
 */
class QuestionnaireInputCompleteFragment : Fragment() {
    private var _binding: FragmentQuestionnaireInputCompleteBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentQuestionnaireInputCompleteBinding.inflate(inflater, container, false)
        // Ties binding expressions to the view lifecycle so they stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has already set the binding, so a null here means the lifecycle order was
        // broken.
        val binding = requireNotNull(_binding)

        binding.frameComplete.closeButton.setOnClickListener {
            // Follows the navigation action to the main screen instead of going back into the
            // finished questionnaire.
            findNavController().navigateSafe(R.id.action_questionnaire_input_complete_to_main)
        }
    }

    override fun onDestroyView() {
        // Drops view references when the view goes away.
        _binding = null
        super.onDestroyView()
    }
}
