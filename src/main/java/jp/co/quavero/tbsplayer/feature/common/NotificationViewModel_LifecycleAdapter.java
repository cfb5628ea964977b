/*
 * Relays lifecycle events to a NotificationViewModel: a callMethods call with event ON_RESUME
 * invokes the receiver's onResume, and any other event does nothing.
 */
package jp.co.quavero.tbsplayer.feature.common;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NotificationViewModel_LifecycleAdapter implements GeneratedAdapter {
    final NotificationViewModel mReceiver;

    NotificationViewModel_LifecycleAdapter(NotificationViewModel receiver) {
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
            // With a logger, onResume runs only if approveCall allows it; with no logger it always
            // runs.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                this.mReceiver.onResume();
            }
        }
    }
}
