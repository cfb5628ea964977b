package jp.co.quavero.tbsplayer.di

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import jp.co.quavero.tbsplayer.lib.preferences.EncryptedPreferencesHelper
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.lib.preferences.ThemePreferencesManager

/**
 * The generated factories call these under the names the app module's internal functions have
 * in the class files ("...$app_productRelease"), so the names are given explicitly.
 */
@Module
object PreferencesModule {

    @Provides
    @Singleton
    @JvmName("providePreferencesHelper\$app_productRelease")
    internal fun providePreferencesHelper(
        @Named("appContext") appContext: Context
    ): PreferencesHelper = PreferencesHelper(appContext)

    @Provides
    @Singleton
    @JvmName("provideEncryptedPreferencesHelper\$app_productRelease")
    internal fun provideEncryptedPreferencesHelper(
        @Named("appContext") appContext: Context
    ): EncryptedPreferencesHelper = EncryptedPreferencesHelper(appContext)

    @Provides
    @Singleton
    @JvmName("provideThemePreferencesManager\$app_productRelease")
    internal fun provideThemePreferencesManager(
        preferences: PreferencesHelper
    ): ThemePreferencesManager = ThemePreferencesManager(preferences)
}
