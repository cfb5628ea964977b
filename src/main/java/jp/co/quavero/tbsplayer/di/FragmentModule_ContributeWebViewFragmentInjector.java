/*
 * Sets up dependency injection for WebViewFragment. Its subcomponent factory goes into a
 * class-keyed multibound map of injector factories.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.webview.WebViewFragment;

@Module(subcomponents = FragmentModule_ContributeWebViewFragmentInjector.WebViewFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeWebViewFragmentInjector {
  /**
   * Never instantiated; Dagger only reads the annotations and the abstract binding.
   */
  private FragmentModule_ContributeWebViewFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(WebViewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WebViewFragmentSubcomponent.Factory builder);

  /**
   * No modules are listed, so injecting the fragment can use only bindings visible from the parent
   * component.
   */
  @Subcomponent
  public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<WebViewFragment> {
    }
  }
}
