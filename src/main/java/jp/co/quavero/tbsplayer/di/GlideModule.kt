package jp.co.quavero.tbsplayer.di

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface GlideModule {

    @ContributesAndroidInjector
    fun bind(): MyAppGlideModule
}
