/*
 * Declares a named dialog that receives a fragment's activity result and returns a Boolean.
 */
package jp.co.quavero.tbsplayer.lib.dialog

import android.content.Intent
import androidx.fragment.app.Fragment

interface AcDialog {
    val name: String
    fun onActivityResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
