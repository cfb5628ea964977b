/*
 * Forwards lifecycle events to a PlaybackSettingsBlock: ON_DESTROY calls onDestroyView, ON_PAUSE
 * calls onPause and ON_RESUME calls onResume, while other events and catch-all dispatches do
 * nothing. When a MethodCallsLogger is supplied, each call runs only if the logger approves that
 * method name for the event.
 */
package jp.co.quavero.tbsplayer.feature.settings.playback;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PlaybackSettingsBlock_LifecycleAdapter implements GeneratedAdapter {
  final PlaybackSettingsBlock mReceiver;

  PlaybackSettingsBlock_LifecycleAdapter(PlaybackSettingsBlock receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The receiver has no catch-all handler, so onAny passes return at once without calling
    // anything.
    if (onAny) {
      return;
    }
    if (event == Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroyView", 1)) {
        mReceiver.onDestroyView();
      }
      return;
    }
    if (event == Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        mReceiver.onPause();
      }
      return;
    }
    if (event == Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        mReceiver.onResume();
      }
      return;
    }
  }
}
