/*
 * Supplies a QuestionnairePrefService from a PreferencesHelper and a Moshi instance, with the same
 * shape as the opt-in preference factory. The constructor stores both providers. get() resolves
 * preferences and then Moshi, and passes them to the static provideQuestionnairePrefService. That
 * method delegates to DataModule and throws NullPointerException if the module returns null.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.source.questionnaire.service.QuestionnairePrefService;
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;

public final class DataModule_ProvideQuestionnairePrefServiceFactory implements Factory<QuestionnairePrefService> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideQuestionnairePrefServiceFactory(Provider<PreferencesHelper> preferencesProvider, Provider<Moshi> moshiProvider) {
    this.preferencesProvider = preferencesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public QuestionnairePrefService get() {
    // Nothing is memoised in this class. Every call resolves both providers again and builds
    // through DataModule once more.
    return provideQuestionnairePrefService(preferencesProvider.get(), moshiProvider.get());
  }

  public static DataModule_ProvideQuestionnairePrefServiceFactory create(Provider<PreferencesHelper> preferencesProvider, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideQuestionnairePrefServiceFactory(preferencesProvider, moshiProvider);
  }

  public static QuestionnairePrefService provideQuestionnairePrefService(PreferencesHelper preferences, Moshi moshi) {
    // Callable directly with resolved values. checkNotNullFromProvides guarantees the returned
    // service is non-null or an exception is thrown.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideQuestionnairePrefService(preferences, moshi));
  }
}
