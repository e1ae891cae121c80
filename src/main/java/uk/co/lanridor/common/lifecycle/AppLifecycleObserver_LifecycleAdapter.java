/*
 * Forwards ON_RESUME to the observer's onEnterForeground and ON_STOP to onEnterBackground, and
 * ignores every other event. When a MethodCallsLogger is given, each call runs only if
 * logger.approveCall returns true for that method name with call type 1.
 */
package uk.co.lanridor.common.lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppLifecycleObserver_LifecycleAdapter
        implements GeneratedAdapter
        {

    public final AppLifecycleObserver observer;

    public AppLifecycleObserver_LifecycleAdapter(AppLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // An onAny pass returns at once, because this adapter has no handler for any-event
        // dispatch.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
                this.observer.onEnterForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
                this.observer.onEnterBackground();
            }
            return;
        }
    }
}
