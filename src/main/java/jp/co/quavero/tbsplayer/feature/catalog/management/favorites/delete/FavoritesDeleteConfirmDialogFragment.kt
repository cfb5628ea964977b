/*
 * Confirmation dialog for removing favorites, which reports the user's choice to its target
 * fragment through onActivityResult with the target request code. The cancel button and
 * cancellation both send RESULT_CANCELED with no data. The delete button sends RESULT_OK and
 * passes the dialog's own navigation arguments back to the caller as a bundle under KEY_BUNDLE.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.navigation.fragment.navArgs
import dagger.android.support.DaggerDialogFragment
import jp.co.quavero.tbsplayer.databinding.FragmentFavoritesDeleteConfirmDialogBinding

class FavoritesDeleteConfirmDialogFragment : DaggerDialogFragment() {

    private val args: FavoritesDeleteConfirmDialogFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With cancelling turned off, back presses and outside touches do not dismiss the dialog,
        // so a result normally comes from one of the two buttons.
        isCancelable = false

        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE) // タイトルバー非表示
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = FragmentFavoritesDeleteConfirmDialogBinding.inflate(
            inflater,
            container,
            false
        )

        // Neither button dismisses the dialog here; each one only sends a result to the target
        // fragment.
        binding.apply {
            cancelButton.setOnClickListener {
                // 全解除キャンセル時の処理を呼び出す
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
            }
            deleteButton.setOnClickListener {
                // 全解除した結果を呼び出す
                targetFragment?.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    Intent().apply {
                        // The caller gets back, via toBundle, the same arguments it navigated here
                        // with, so it knows what the user confirmed.
                        putExtra("KEY_BUNDLE", args.toBundle())
                    }
                )
            }
        }

        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
    }
}
