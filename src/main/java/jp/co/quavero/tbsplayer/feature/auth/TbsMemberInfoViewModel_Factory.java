/*
 * Builds TbsMemberInfoViewModel objects for Dagger from five providers: an application Context, a
 * TbsAuthType, a TBSAuthConfig, an AuthRepository and a SchedulerProvider. Each call to get asks
 * every provider for a value and passes the results, in constructor order, through newInstance to
 * the view model constructor. create wraps the same five providers in a new factory, and
 * newInstance builds the view model from values the caller already holds.
 */
package jp.co.quavero.tbsplayer.feature.auth;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.AuthRepository;
import jp.co.quavero.tbsplayer.data.source.tbs_auth.config.TBSAuthConfig;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class TbsMemberInfoViewModel_Factory implements Factory<TbsMemberInfoViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<TbsAuthType> authTypeProvider;

  private final Provider<TBSAuthConfig> tbsAuthConfigProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Only stores the providers; no dependency is resolved until get is called.
   */
  public TbsMemberInfoViewModel_Factory(Provider<Context> appContextProvider,
      Provider<TbsAuthType> authTypeProvider, Provider<TBSAuthConfig> tbsAuthConfigProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appContextProvider = appContextProvider;
    this.authTypeProvider = authTypeProvider;
    this.tbsAuthConfigProvider = tbsAuthConfigProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TbsMemberInfoViewModel get() {
    // Every call builds a new view model, and the providers are queried in the order the
    // constructor declares its parameters.
    return newInstance(appContextProvider.get(), authTypeProvider.get(), tbsAuthConfigProvider.get(), authRepositoryProvider.get(), schedulerProvider.get());
  }

  public static TbsMemberInfoViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<TbsAuthType> authTypeProvider, Provider<TBSAuthConfig> tbsAuthConfigProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new TbsMemberInfoViewModel_Factory(appContextProvider, authTypeProvider, tbsAuthConfigProvider, authRepositoryProvider, schedulerProvider);
  }

  /**
   * Builds the view model directly from ready values without touching any provider.
   */
  public static TbsMemberInfoViewModel newInstance(Context appContext, TbsAuthType authType,
      TBSAuthConfig tbsAuthConfig, AuthRepository authRepository,
      SchedulerProvider schedulerProvider) {
    return new TbsMemberInfoViewModel(appContext, authType, tbsAuthConfig, authRepository, schedulerProvider);
  }
}
