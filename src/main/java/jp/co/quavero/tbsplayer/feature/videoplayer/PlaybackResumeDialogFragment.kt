/*
 * Full-screen dialog that asks whether to resume playback from a saved position or restart from
 * the beginning. newInstance() passes the position in as a fragment argument. The choice goes back
 * to the target fragment through onActivityResult, and getPosition() reads the position from that
 * result intent.
 */
package jp.co.quavero.tbsplayer.feature.videoplayer

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import jp.co.quavero.tbsplayer.databinding.DialogPlaybackResumeBinding

class PlaybackResumeDialogFragment : DialogFragment() {
    companion object {
        private const val KEY_POSITION = "_position"

        fun newInstance(position: Long): PlaybackResumeDialogFragment {
            return PlaybackResumeDialogFragment()
                .apply {
                    arguments = bundleOf(KEY_POSITION to position)
                }
        }

        /**
         * Returns 0 when the intent is null, as after a back press, or when it lacks the extra.
         */
        fun getPosition(data: Intent?): Long {
            return data?.getLongExtra(KEY_POSITION, 0L) ?: 0L
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Falls back to 0 when there are no arguments; a missing key also gives getLong's default
        // of 0.
        val position = arguments?.getLong(KEY_POSITION) ?: 0L

        val binding = DialogPlaybackResumeBinding.inflate(LayoutInflater.from(context))

        // Restart reports RESULT_OK with position 0, so the caller starts from the beginning.
        binding.playbackRestartButton.setOnClickListener {
            sendResult(Activity.RESULT_OK, 0L)
            dismiss()
        }
        binding.playbackResumeButton.setOnClickListener {
            sendResult(Activity.RESULT_OK, position)
            dismiss()
        }

        // Back sends RESULT_CANCELED with no intent, then runs the default back handling.
        return object : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            override fun onBackPressed() {
                sendResult(Activity.RESULT_CANCELED, null)
                super.onBackPressed()
            }
        }
            .apply {
                setContentView(binding.root)
            }
    }

    private fun hideSystemUI() {
        dialog?.window?.decorView?.apply {
            systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    )
        }
    }

    /**
     * Builds an intent only for a non-null position; if no target fragment is set, nothing is
     * delivered.
     */
    private fun sendResult(resultCode: Int, position: Long?) {
        val intent = position?.let {
            Intent().putExtra(KEY_POSITION, it)
        }

        targetFragment?.onActivityResult(targetRequestCode, resultCode, intent)
    }
}
