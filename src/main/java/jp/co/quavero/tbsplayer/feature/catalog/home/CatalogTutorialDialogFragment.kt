/*
 * Shows a title-less tutorial dialog that closes when its root layout is tapped and, each time it
 * resumes, records in preferences that the tutorial has been shown.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import javax.inject.Inject

import jp.co.quavero.tbsplayer.databinding.DialogFragmentTutorialBinding
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper

class CatalogTutorialDialogFragment : DialogFragment() {

    @Inject
    lateinit var preferences: PreferencesHelper

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = DialogFragmentTutorialBinding.inflate(inflater, container, false)

        // A tap anywhere on the root layout pops the parent fragment manager's back stack.
        binding.layoutTutorialParent.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // The field is set here, so onResume, which reads it, depends on onCreateView having run
        // first.
        preferences = PreferencesHelper(requireContext())
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onResume() {
        super.onResume()

        preferences.setShowedTutorial(true)
    }
}
