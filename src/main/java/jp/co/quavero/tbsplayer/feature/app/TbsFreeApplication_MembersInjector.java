/*
 * Fills a TbsFreeApplication in two steps. First it sets the Android injector through the
 * DaggerApplication injector, then it calls the application's bootstrap method with a debug flag
 * and five collaborators, all taken from providers held in fields. Each injectMembers call asks
 * every provider once, so whether the application receives shared or fresh objects depends on how
 * each provider caches.
 */
package jp.co.quavero.tbsplayer.feature.app;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository;
import jp.co.quavero.tbsplayer.data.repository.FirebaseMessagingRepository;
import jp.co.quavero.tbsplayer.data.repository.UserStatsRepository;
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;
import jp.co.quavero.tbsplayer.util.auth.AuthDataStore;

public final class TbsFreeApplication_MembersInjector implements MembersInjector<TbsFreeApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Its Boolean is unboxed for injectBootstrap, so a null from this provider throws a
   * NullPointerException before bootstrap runs.
   */
  private final Provider<Boolean> debuggableProvider;

  private final Provider<AppsFlyerRepository> appsFlyerRepositoryProvider;

  private final Provider<FirebaseMessagingRepository> firebaseMessagingRepositoryProvider;

  private final Provider<UserStatsRepository> userStatsRepositoryProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  public TbsFreeApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Boolean> debuggableProvider,
      Provider<AppsFlyerRepository> appsFlyerRepositoryProvider,
      Provider<FirebaseMessagingRepository> firebaseMessagingRepositoryProvider,
      Provider<UserStatsRepository> userStatsRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<AuthDataStore> authDataStoreProvider) {
    // Only stores the providers; nothing is requested from them until injectMembers runs.
    this.androidInjectorProvider = androidInjectorProvider;
    this.debuggableProvider = debuggableProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
    this.firebaseMessagingRepositoryProvider = firebaseMessagingRepositoryProvider;
    this.userStatsRepositoryProvider = userStatsRepositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.authDataStoreProvider = authDataStoreProvider;
  }

  public static MembersInjector<TbsFreeApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Boolean> debuggableProvider,
      Provider<AppsFlyerRepository> appsFlyerRepositoryProvider,
      Provider<FirebaseMessagingRepository> firebaseMessagingRepositoryProvider,
      Provider<UserStatsRepository> userStatsRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<AuthDataStore> authDataStoreProvider) {
    return new TbsFreeApplication_MembersInjector(androidInjectorProvider, debuggableProvider, appsFlyerRepositoryProvider, firebaseMessagingRepositoryProvider, userStatsRepositoryProvider, preferencesHelperProvider, authDataStoreProvider);
  }

  @Override
  public void injectMembers(TbsFreeApplication instance) {
    // Runs before bootstrap, so the dispatching injector is already set when bootstrap executes.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Arguments are evaluated left to right, so the providers are asked in field order, from the
    // debug flag to the AuthDataStore.
    injectBootstrap(instance, debuggableProvider.get(), appsFlyerRepositoryProvider.get(), firebaseMessagingRepositoryProvider.get(), userStatsRepositoryProvider.get(), preferencesHelperProvider.get(), authDataStoreProvider.get());
  }

  /**
   * Passes every value to bootstrap in one call instead of setting fields, so the application
   * receives them together. The method is static so that the values can be given without
   * providers.
   */
  public static void injectBootstrap(TbsFreeApplication instance, boolean debuggable,
      AppsFlyerRepository appsFlyerRepository,
      FirebaseMessagingRepository firebaseMessagingRepository,
      UserStatsRepository userStatsRepository, PreferencesHelper preferencesHelper,
      AuthDataStore authDataStore) {
    instance.bootstrap(debuggable, appsFlyerRepository, firebaseMessagingRepository, userStatsRepository, preferencesHelper, authDataStore);
  }
}
