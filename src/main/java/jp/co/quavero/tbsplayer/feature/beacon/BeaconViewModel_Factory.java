/*
 * Supplies BeaconViewModel objects to Dagger. On each get it resolves an application Context, a
 * VrRepository and a BiRepository from their providers and hands them to the constructor through
 * newInstance.
 */
package jp.co.quavero.tbsplayer.feature.beacon;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.BiRepository;
import jp.co.quavero.tbsplayer.data.repository.VrRepository;

public final class BeaconViewModel_Factory implements Factory<BeaconViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<VrRepository> vrRepositoryProvider;

  private final Provider<BiRepository> biRepositoryProvider;

  /**
   * Keeps the three providers unresolved until get runs.
   */
  public BeaconViewModel_Factory(Provider<Context> appContextProvider,
      Provider<VrRepository> vrRepositoryProvider,
      Provider<BiRepository> biRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.vrRepositoryProvider = vrRepositoryProvider;
    this.biRepositoryProvider = biRepositoryProvider;
  }

  @Override
  public BeaconViewModel get() {
    // A new BeaconViewModel is returned on every call, with arguments in the constructor's order:
    // context, VR repository, BI repository.
    return newInstance(appContextProvider.get(), vrRepositoryProvider.get(), biRepositoryProvider.get());
  }

  public static BeaconViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<VrRepository> vrRepositoryProvider,
      Provider<BiRepository> biRepositoryProvider) {
    return new BeaconViewModel_Factory(appContextProvider, vrRepositoryProvider, biRepositoryProvider);
  }

  /**
   * Builds the view model from values the caller already holds, bypassing the providers.
   */
  public static BeaconViewModel newInstance(Context appContext, VrRepository vrRepository,
      BiRepository biRepository) {
    return new BeaconViewModel(appContext, vrRepository, biRepository);
  }
}
