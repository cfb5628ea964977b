/*
 * Two-button dialog. A positive tap goes to onOK, while both a negative tap and a cancel go to
 * onNG, so any close other than OK counts as NG. The neutral id is 0 and its callback does
 * nothing. Unlike OkDialog, _dispatch has no defaults, so callers must pass every argument.
 */
package jp.co.quavero.tbsplayer.feature.parts.dialog

import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import java.io.Serializable

abstract class OkNgDialog(name: String, okResId: Int, ngResId: Int
) : AbsAlertDialog(name, okResId, ngResId, 0) {

    final override fun onPositive(self: Fragment, data: Serializable?) {
        onOK(self, data)
    }

    final override fun onNeutral(self: Fragment, data: Serializable?) {
        // NOP
    }


    final override fun onNegative(self: Fragment, data: Serializable?) {
        onNG(self, data)
    }

    final override fun onCancel(self: Fragment, data: Serializable?) {
        // A subclass cannot tell a cancel from an NG tap, because both reach onNG with the same
        // data.
        onNG(self, data)
    }

    protected abstract fun onOK(self: Fragment, data: Serializable?)

    protected abstract fun onNG(self: Fragment, data: Serializable?)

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
        @StringRes titleResId: Int,
        @StringRes messageResId: Int,
        title: String?,
        message: String?,
        data: Serializable?
    ): Boolean {
        return super.__dispatch(fragment, titleResId, title, messageResId, message, data)
    }

}
