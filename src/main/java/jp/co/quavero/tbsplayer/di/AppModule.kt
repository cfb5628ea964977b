/*
 * Supplies two named values: the app context, taken from the Application bound when the component
 * is created, and a debuggable flag that equals BuildConfig.DEBUG, so it is true only in debug
 * builds.
 */
package jp.co.quavero.tbsplayer.di

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Named
import jp.co.quavero.tbsplayer.BuildConfig

@Module
object AppModule {

    @Provides
    @Named("appContext")
    fun provideAppContext(application: Application): Context = application.applicationContext

    /**
     * デバッグ用の機能 (ログ、Stetho、WebViewのデバッグ) を有効にするか
     */
    @Provides
    @Named("debuggable")
    @JvmStatic
    fun provideDebuggable(): Boolean = BuildConfig.DEBUG
}
