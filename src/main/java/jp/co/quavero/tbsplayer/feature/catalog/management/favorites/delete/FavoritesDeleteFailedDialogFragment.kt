/*
 * Error dialog for a failed favorites removal. It shows a message resource taken from its
 * navigation arguments and a single OK button. Pressing OK sends RESULT_OK to the target fragment,
 * with the shouldLogout argument under KEY_SHOULD_LOGOUT, so the target decides what happens next.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.support.DaggerDialogFragment

class FavoritesDeleteFailedDialogFragment : DaggerDialogFragment(), DialogInterface.OnClickListener {

    private val args: FavoritesDeleteFailedDialogFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false

        return MaterialAlertDialogBuilder(requireActivity()).apply {
            setPositiveButton(android.R.string.ok, this@FavoritesDeleteFailedDialogFragment)
            // The messageId argument is used as a string resource id, not as literal text.
            setMessage(args.messageId)
        }.create()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Only a positive button is set, so any other value of which sends nothing.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                targetFragment?.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra("KEY_SHOULD_LOGOUT", args.shouldLogout)
                    }
                )
            }
        }
    }
}
