/*
 * Supplies a SchedulerProvider from SchedulerModule without any inputs, so one shared factory
 * instance serves every create() call.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class SchedulerModule_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider();
  }

  public static SchedulerModule_ProvideSchedulerProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SchedulerProvider provideSchedulerProvider() {
    return Preconditions.checkNotNullFromProvides(SchedulerModule.INSTANCE.provideSchedulerProvider());
  }

  /**
   * The JVM initializes this holder when create() first touches it, which builds the single
   * factory lazily and only once.
   */
  private static final class InstanceHolder {
    static final SchedulerModule_ProvideSchedulerProviderFactory INSTANCE = new SchedulerModule_ProvideSchedulerProviderFactory();
  }
}
