/*
 * When a QuestionnaireInputFragment is injected, its class selects this factory, which builds a
 * subcomponent for that single fragment and injects it from
 * FragmentModule.QuestionnaireInputFragmentModule plus the parent component's bindings.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputFragment;

/**
 * Registers the subcomponent factory that injects {@link QuestionnaireInputFragment} in the
 * {@link AndroidInjector} factory map.
 */
@Module(subcomponents =
    FragmentModule_ContributeQuestionnaireInputFragmentInjector.QuestionnaireInputFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeQuestionnaireInputFragmentInjector {
  private FragmentModule_ContributeQuestionnaireInputFragmentInjector() {}

  /**
   * The map key is the fragment class; binding that same key into this map twice fails the Dagger
   * build.
   */
  @Binds
  @IntoMap
  @ClassKey(QuestionnaireInputFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      QuestionnaireInputFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentModule.QuestionnaireInputFragmentModule.class)
  public interface QuestionnaireInputFragmentSubcomponent
      extends AndroidInjector<QuestionnaireInputFragment> {
    /**
     * create(fragment) binds the given instance so the module's providers can take the fragment as
     * a parameter.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<QuestionnaireInputFragment> {}
  }
}
