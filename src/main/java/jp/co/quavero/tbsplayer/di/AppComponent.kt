/*
 * Declares the application-wide dependency graph, scoped Singleton, so each Singleton provision in
 * the listed modules is built once per component. The Application is bound through the factory,
 * and AppModule derives the app context from it. The component then injects TbsFreeApplication.
 */
package jp.co.quavero.tbsplayer.di

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton
import jp.co.quavero.tbsplayer.feature.app.TbsFreeApplication

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        ConfigModule::class,
        DataModule::class,
        PreferencesModule::class,
        SchedulerModule::class,
        FragmentModule::class,
        GlideModule::class,
    ]
)
interface AppComponent : AndroidInjector<TbsFreeApplication> {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance application: Application): AppComponent
    }
}
