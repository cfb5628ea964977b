/*
 * Shows a failure dialog for an auth error. AuthErrorHelper supplies the message from the
 * activity, the error and a default taken from handleAuthError. The message is passed to the base
 * _dispatch, whose result is returned.
 */
package jp.co.quavero.tbsplayer.feature.dialog

import androidx.fragment.app.Fragment
import jp.co.quavero.tbsplayer.feature.parts.dialog.FailureDialog
import jp.co.quavero.tbsplayer.model.error.TFAuthError
import jp.co.quavero.tbsplayer.util.auth.AuthErrorHelper

abstract class AuthErrorDialog : FailureDialog(AuthErrorDialog::class.java.simpleName) {
    fun dispatch(fragment: Fragment, error: TFAuthError):
        Boolean {
            val message = error.run {
                AuthErrorHelper.getMessageOrDefault(fragment.activity, error, AuthErrorHelper.handleAuthError(error))
            }
            return _dispatch(fragment, message = message)
        }
}
