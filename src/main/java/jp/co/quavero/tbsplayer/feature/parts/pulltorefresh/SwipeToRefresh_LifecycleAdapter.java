/*
 * Passes lifecycle events from a LifecycleOwner on to a SwipeToRefresh instance. Only ON_DESTROY
 * does anything: it calls the receiver's onDestroyView. When a MethodCallsLogger is supplied, it
 * must first approve that call.
 */
package jp.co.quavero.tbsplayer.feature.parts.pulltorefresh;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Lifecycle adapter for {@link SwipeToRefresh}; the class name is looked up by androidx.lifecycle.
 */
public class SwipeToRefresh_LifecycleAdapter implements GeneratedAdapter {
  final SwipeToRefresh receiver;

  SwipeToRefresh_LifecycleAdapter(SwipeToRefresh receiver) {
    this.receiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The onAny pass has nothing to run here, so it returns before any event is checked.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // Without a logger the call goes ahead directly; with one, approveCall records the method
      // name under call type 1 and decides whether it may run.
      if (!hasLogger || logger.approveCall("onDestroyView", 1)) {
        receiver.onDestroyView();
      }
    }
  }
}
