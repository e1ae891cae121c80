package kd;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.t_2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Renamed name used two ways: c is the app's crash reporter (app.log.a_2.c), and J is Compose's
 * collectAsState as compiled bodies call it (the flow's value as a State of the composition).
 */
public final class a_2 {
    public static final app.log.a_2 c = app.log.a_2.c;

    private a_2() {
    }

    public static <T> State<T> J(StateFlow<? extends T> flow, t_2 composer) {
        return SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer.getComposer(), 0, 0);
    }
}
