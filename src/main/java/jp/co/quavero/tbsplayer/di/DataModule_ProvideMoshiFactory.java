/*
 * Provides the Moshi instance from DataModule's provideMoshi. create hands out one shared factory
 * from a holder class initialised on first access, and each get asks the module again.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static DataModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideMoshi());
  }

  private static final class InstanceHolder {
    static final DataModule_ProvideMoshiFactory INSTANCE = new DataModule_ProvideMoshiFactory();
  }
}
