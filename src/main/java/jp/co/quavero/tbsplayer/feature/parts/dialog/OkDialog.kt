/*
 * Single-button dialog. The negative and neutral ids are 0, and their callbacks do nothing. Both a
 * positive tap and a cancel go to the subclass's onOK. _dispatch only forwards the title, message
 * and data arguments to __dispatch, and its defaults let callers pass just the ones they need.
 */
package jp.co.quavero.tbsplayer.feature.parts.dialog

import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import java.io.Serializable

abstract class OkDialog(
    name: String,
    okResId: Int
) : AbsAlertDialog(name, okResId, 0, 0) {


    final override fun onNegative(self: Fragment, data: Serializable?) {
        // NOP
    }

    final override fun onNeutral(self: Fragment, data: Serializable?) {
        // NOP
    }


    final override fun onPositive(self: Fragment, data: Serializable?) {
        onOK(self, data)
    }

    /**
     * A cancel counts as OK, so onOK must also handle a dialog closed without tapping the button.
     */
    final override fun onCancel(self: Fragment, data: Serializable?) {
        onOK(self, data)
    }


    protected abstract fun onOK(self: Fragment, data: Serializable?)

    /**
     * @param fragment fragmentやactivit 直接の呼び出し元
     * @param titleResId [title]のR.stringリソースID
     * @param messageResId [message]のR.stringリソースID
     * @param title ダイアログのタイトル
     * @param message ダイアログのメッセージ
     * @param data OKがタップされた際にサブクラスのonOKの引数 data に渡される
     * @return 実際に表示が成功ならtrue 事前チェックやダイアログの表示が失敗ならfalse
     */
    @MainThread
    protected fun _dispatch(
        fragment: Fragment,
        @StringRes titleResId: Int = 0,
        @StringRes messageResId: Int = 0,
        title: String? = null,
        message: String? = null,
        data: Serializable? = null
    ): Boolean {
        return super.__dispatch(fragment, titleResId, title, messageResId, message, data)
    }

}
