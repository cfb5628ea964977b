/*
 * Sets the OkHttpClient field of a MyAppGlideModule from a provider, asking that provider for a
 * client each time injectMembers runs.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.MembersInjector;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class MyAppGlideModule_MembersInjector implements MembersInjector<MyAppGlideModule> {
  private final Provider<OkHttpClient> clientProvider;

  public MyAppGlideModule_MembersInjector(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<MyAppGlideModule> create(Provider<OkHttpClient> clientProvider) {
    return new MyAppGlideModule_MembersInjector(clientProvider);
  }

  @Override
  public void injectMembers(MyAppGlideModule instance) {
    injectClient(instance, clientProvider.get());
  }

  /**
   * Static, so a caller that already holds a client can set the field without a provider.
   */
  public static void injectClient(MyAppGlideModule instance, OkHttpClient client) {
    instance.client = client;
  }
}
