/*
 * Exposes a main dispatcher taken once, when the class is initialised, from DispatcherLoader,
 * after first touching i0_2.a.
 */
package app.compose.text;

import coroutine.loader.DispatcherLoader;
import coroutine.main.MainDispatcher;
import coroutine.scheduling.BackgroundDispatcher;

import kotlinx.coroutines.i0_2;

public abstract class CoroutineDefaults {
    public static final MainDispatcher dispatcher;

    static {
        // Read only for its class-initialisation side effect.
        BackgroundDispatcher defaultScope = i0_2.a;
        // Copied once, so this field does not follow later reassignments of the source field.
        dispatcher = DispatcherLoader.dispatcher;
    }
}
