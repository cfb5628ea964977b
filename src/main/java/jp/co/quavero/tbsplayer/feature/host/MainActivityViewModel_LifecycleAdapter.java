/*
 * Forwards lifecycle events to MainActivityViewModel, calling its onResume when the owner reaches
 * ON_RESUME. Every other event, and the ON_ANY pass, does nothing.
 */
package jp.co.quavero.tbsplayer.feature.host;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MainActivityViewModel_LifecycleAdapter implements GeneratedAdapter {
  final MainActivityViewModel mReceiver;

  MainActivityViewModel_LifecycleAdapter(MainActivityViewModel receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // With a logger, approveCall lets onResume run only once per event dispatch. With no logger,
      // the call is unconditional.
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        mReceiver.onResume();
      }
    }
  }
}
