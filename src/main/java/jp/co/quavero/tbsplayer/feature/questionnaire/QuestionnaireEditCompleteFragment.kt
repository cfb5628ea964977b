/*
 * Shows the screen confirming that edited questionnaire answers were saved, and offers two ways
 * out: the toolbar back arrow goes through the activity's back handling, and the close button pops
 * the navigation stack. The binding is created in onCreateView, read in onViewCreated and cleared
 * in onDestroyView, so it exists only while the view does.
 */
package jp.co.quavero.tbsplayer.feature.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FragmentQuestionnaireEditCompleteBinding

/**
 * アンケート回答編集完了フラグメント
 */
class QuestionnaireEditCompleteFragment : Fragment() {
    private var _binding: FragmentQuestionnaireEditCompleteBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentQuestionnaireEditCompleteBinding.inflate(inflater, container, false)
        // Data-binding expressions in the layout follow the view's lifecycle, not the fragment's,
        // so they stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        _binding = binding
        binding.toolbarLayout.toolbar.apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener {
                // Sends the arrow through the activity's back handling instead of calling the nav
                // controller directly.
                activity?.onBackPressed()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails fast if the binding is missing, because onCreateView must have run before this
        // point.
        val binding = requireNotNull(_binding)

        // 閉じるボタン
        binding.frameComplete.closeButton.setOnClickListener {
            // Returns to the destination below this one in the back stack.
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        // Releases the views so the fragment, which can outlive its view, does not hold them.
        _binding = null
        super.onDestroyView()
    }

}
