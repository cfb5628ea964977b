/*
 * Builds TbsAuthViewModel objects for dependency injection from six providers: a context, an auth
 * type, an auth config, an auth repository, an opt-in repository and a scheduler provider. create
 * stores the providers in a new factory. get() reads each provider once per call, in constructor
 * order, and hands the values to newInstance. newInstance calls the constructor directly for
 * callers that already hold the values.
 */
package jp.co.quavero.tbsplayer.feature.auth;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.AuthRepository;
import jp.co.quavero.tbsplayer.data.repository.OptInRepository;
import jp.co.quavero.tbsplayer.data.source.tbs_auth.config.TBSAuthConfig;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class TbsAuthViewModel_Factory implements Factory<TbsAuthViewModel> {
  private final Provider<Context> appContextProvider;

  /**
   * The auth type has its own provider, so this factory produces a view model for whichever
   * TbsAuthType that binding supplies.
   */
  private final Provider<TbsAuthType> authTypeProvider;

  private final Provider<TBSAuthConfig> tbsAuthConfigProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<OptInRepository> optInRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public TbsAuthViewModel_Factory(Provider<Context> appContextProvider,
      Provider<TbsAuthType> authTypeProvider, Provider<TBSAuthConfig> tbsAuthConfigProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<OptInRepository> optInRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appContextProvider = appContextProvider;
    this.authTypeProvider = authTypeProvider;
    this.tbsAuthConfigProvider = tbsAuthConfigProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.optInRepositoryProvider = optInRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TbsAuthViewModel get() {
    // The six values are fetched left to right on every call, and this factory caches neither a
    // view model nor any of its dependencies.
    return newInstance(appContextProvider.get(), authTypeProvider.get(), tbsAuthConfigProvider.get(), authRepositoryProvider.get(), optInRepositoryProvider.get(), schedulerProvider.get());
  }

  public static TbsAuthViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<TbsAuthType> authTypeProvider, Provider<TBSAuthConfig> tbsAuthConfigProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<OptInRepository> optInRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new TbsAuthViewModel_Factory(appContextProvider, authTypeProvider, tbsAuthConfigProvider, authRepositoryProvider, optInRepositoryProvider, schedulerProvider);
  }

  /**
   * Needs no providers, so a caller that already has all six dependencies can build the view model
   * with it.
   */
  public static TbsAuthViewModel newInstance(Context appContext, TbsAuthType authType,
      TBSAuthConfig tbsAuthConfig, AuthRepository authRepository,
      OptInRepository optInRepository, SchedulerProvider schedulerProvider) {
    return new TbsAuthViewModel(appContext, authType, tbsAuthConfig, authRepository, optInRepository, schedulerProvider);
  }
}
