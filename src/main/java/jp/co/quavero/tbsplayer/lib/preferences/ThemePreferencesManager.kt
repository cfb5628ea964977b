/*
 * Maps the stored dark-mode flag onto AppCompat's app-wide night mode: applyTheme sets
 * MODE_NIGHT_YES or MODE_NIGHT_NO and never follows the system setting.
 */
package jp.co.quavero.tbsplayer.lib.preferences

import androidx.appcompat.app.AppCompatDelegate

/**
 * 表示テーマ(ダークモード)の設定
 */
class ThemePreferencesManager(private val preferences: PreferencesHelper) {

    val isDarkMode: Boolean
        get() = preferences.isDarkMode

    fun applyTheme() {
        AppCompatDelegate.setDefaultNightMode(
            if (isDarkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
