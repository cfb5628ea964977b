/*
 * An OkDialog whose button label defaults to the platform's OK string; subclasses still provide
 * onOK.
 */
package jp.co.quavero.tbsplayer.feature.parts.dialog

abstract class SuccessDialog(
    name: String,
    okResId: Int = android.R.string.ok
) : OkDialog(name, okResId)
