/*
 * Supplies a QuestionnaireApiService from an EnqueteApiConfig, an OkHttpClient and a Moshi
 * instance. The three providers are kept in fields and read only when get() runs. get() passes the
 * resolved values to the static provideQuestionnaireApiService, which calls DataModule and
 * enforces a non-null result. The same service type is consumed by
 * DataModule_ProvideQuestionnaireRepositoryFactory.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.source.questionnaire.config.EnqueteApiConfig;
import jp.co.quavero.tbsplayer.data.source.questionnaire.service.QuestionnaireApiService;
import okhttp3.OkHttpClient;

public final class DataModule_ProvideQuestionnaireApiServiceFactory implements Factory<QuestionnaireApiService> {
  private final Provider<EnqueteApiConfig> enqueteApiConfigProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideQuestionnaireApiServiceFactory(Provider<EnqueteApiConfig> enqueteApiConfigProvider, Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
    this.enqueteApiConfigProvider = enqueteApiConfigProvider;
    this.httpClientProvider = httpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public QuestionnaireApiService get() {
    // Resolved left to right: config, then HTTP client, then Moshi. The factory holds no result,
    // so repeated get() calls repeat all three lookups and the module call.
    return provideQuestionnaireApiService(enqueteApiConfigProvider.get(), httpClientProvider.get(), moshiProvider.get());
  }

  public static DataModule_ProvideQuestionnaireApiServiceFactory create(Provider<EnqueteApiConfig> enqueteApiConfigProvider, Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideQuestionnaireApiServiceFactory(enqueteApiConfigProvider, httpClientProvider, moshiProvider);
  }

  public static QuestionnaireApiService provideQuestionnaireApiService(EnqueteApiConfig enqueteApiConfig, OkHttpClient httpClient, Moshi moshi) {
    // A null from DataModule causes checkNotNullFromProvides to throw NullPointerException instead
    // of returning.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideQuestionnaireApiService(enqueteApiConfig, httpClient, moshi));
  }
}
