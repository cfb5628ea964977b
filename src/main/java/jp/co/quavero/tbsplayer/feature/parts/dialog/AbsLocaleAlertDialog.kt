/*
 * Alert dialog whose title and message come from a typed payload and a language code. _dispatch
 * picks "ja" or "en" from the context. It asks subclasses for the title and message in that
 * language, then passes the payload on as the dialog data for the button callbacks.
 */
package jp.co.quavero.tbsplayer.feature.parts.dialog

import android.content.Context
import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import java.io.Serializable
import jp.co.quavero.tbsplayer.util.MyLocale

abstract class AbsLocaleAlertDialog<T: Serializable>(
    name: String,
    private val positiveResId: Int,
    private val negativeResId: Int,
    private val neutralResId: Int,
    cancellable: Boolean = true,
    dismissPositive: Boolean = true,
    dismissNegative: Boolean = true,
    dismissNeutral: Boolean = true
): AbsAlertDialog (
    name,
    positiveResId,
    negativeResId,
    neutralResId,
    cancellable,
    dismissPositive,
    dismissNegative,
    dismissNeutral
){

    protected abstract fun getTitle(data: T, lang: String) : String

    protected abstract fun getMessage(data: T, lang: String) : String

    protected open fun getLang(context: Context) : String {
        return if (MyLocale.isJapanese(context)) "ja" else "en"
    }

    protected fun getLocaleText(map: Map<String, String>, lang: String) : String {
        // Tries the requested language, then "ja", then "en", then any value, and finally the
        // empty string. For example, lang "fr" with only "en" in the map returns the "en" text.
        return map[lang] ?: map["ja"] ?: map["en"] ?: map.values.firstOrNull() ?: ""
    }

    @UiThread
    protected fun _dispatch(fragment: Fragment, data: T): Boolean {
        // A fragment with no attached context returns false and shows nothing.
        val context: Context = fragment.context ?: return false
        val lang = getLang(context)
        return ___dispatch(
            fragment,
            getTitle(data, lang),
            getMessage(data, lang),
            data)
    }

}
