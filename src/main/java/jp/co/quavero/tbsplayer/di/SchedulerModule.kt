/*
 * Supplies one SchedulerProvider per component that pairs Android's main thread with RxJava's
 * computation, I/O and single-thread schedulers, so callers pick threads through one injected
 * object.
 */
package jp.co.quavero.tbsplayer.di

import dagger.Module
import dagger.Provides
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider

@Module
object SchedulerModule {

    @Provides
    @Singleton
    fun provideSchedulerProvider(): SchedulerProvider = SchedulerProvider(
        ui = AndroidSchedulers.mainThread(),
        computation = Schedulers.computation(),
        io = Schedulers.io(),
        single = Schedulers.single()
    )
}
