/*
 * A class-keyed lookup for QuestionnaireEditFragment returns this factory, which creates a
 * subcomponent for that one fragment and fills its members from
 * FragmentModule.QuestionnaireEditFragmentModule along with bindings from the parent component.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireEditFragment;

/**
 * Registers the subcomponent factory that injects {@link QuestionnaireEditFragment} in the
 * {@link AndroidInjector} factory map.
 */
@Module(subcomponents =
    FragmentModule_ContributeQuestionnaireEditFragmentInjector.QuestionnaireEditFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeQuestionnaireEditFragmentInjector {
  private FragmentModule_ContributeQuestionnaireEditFragmentInjector() {}

  /**
   * Keyed by QuestionnaireEditFragment.class; Dagger rejects a duplicate of that key in this map
   * at build time.
   */
  @Binds
  @IntoMap
  @ClassKey(QuestionnaireEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      QuestionnaireEditFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.QuestionnaireEditFragmentModule.class)
  public interface QuestionnaireEditFragmentSubcomponent
      extends AndroidInjector<QuestionnaireEditFragment> {
    /**
     * create(fragment) binds that fragment instance, letting the subcomponent's module depend on
     * it directly.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<QuestionnaireEditFragment> {}
  }
}
