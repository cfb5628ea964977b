/*
 * Returns the first locale of the resources' configuration and counts it as Japanese only on exact
 * equality with ja_JP or plain ja, so ja with another region or a script gives false.
 */
package jp.co.quavero.tbsplayer.util

import android.content.Context
import java.util.Locale

object MyLocale {
    fun getCurrent(context: Context): Locale {
        return context.resources.configuration.locales.get(0)
    }

    fun isJapanese(context: Context) = isJapanese(getCurrent(context))

    fun isJapanese(locale: Locale): Boolean {
        return locale == Locale.JAPAN || locale == Locale.JAPANESE
    }
}
