/*
 * Exposes the single way out of the questionnaire completion screen: an action with no arguments
 * to the main destination, identified only by its resource id.
 */
package jp.co.quavero.tbsplayer.feature.questionnaire;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import jp.co.quavero.tbsplayer.R;

public class QuestionnaireInputCompleteFragmentDirections {
  private QuestionnaireInputCompleteFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionQuestionnaireInputCompleteToMain() {
    return new ActionOnlyNavDirections(R.id.action_questionnaire_input_complete_to_main);
  }
}
