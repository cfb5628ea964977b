package jp.co.quavero.tbsplayer.di

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Lets [MyAppGlideModule] be member-injected (its OkHttpClient) through the app's injector.
 */
@Module
abstract class GlideModule {

    @ContributesAndroidInjector
    abstract fun bind(): MyAppGlideModule
}
