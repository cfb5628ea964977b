/*
 * Resolves extra_error_message and hands it to the FailureDialog base under the tag
 * ExtraErrorDialog; pressing OK does nothing.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management

import androidx.fragment.app.Fragment

import java.io.Serializable

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.parts.dialog.FailureDialog

class ExtraErrorDialog : FailureDialog("ExtraErrorDialog") {

    override fun onOK(self: Fragment, data: Serializable?) {
        // OK押下時の処理はなし
    }

    /**
     * Returns whatever _dispatch reports; requireContext throws if the fragment is detached.
     */
    fun dispatch(fragment: Fragment): Boolean {
        val message = fragment.requireContext().getString(R.string.extra_error_message)
        return _dispatch(fragment, message = message)
    }
}
