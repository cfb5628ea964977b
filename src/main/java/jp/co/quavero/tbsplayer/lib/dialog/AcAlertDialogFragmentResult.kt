/*
 * Wraps dialog data in an Intent under one key and reads it back; null data gives a null Intent,
 * which reads back as null.
 */
package jp.co.quavero.tbsplayer.lib.dialog

import android.content.Intent
import java.io.Serializable

object AcAlertDialogFragmentResult {
    private const val KEY_DATA = "_data"

    fun create(data: Serializable?): Intent? {
        return data?.let {
            Intent().apply {
                putExtra(KEY_DATA, it)
            }
        }
    }

    fun getData(intent: Intent?): Serializable? {
        return intent?.getSerializableExtra(KEY_DATA)
    }
}
