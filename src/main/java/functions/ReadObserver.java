package functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A snapshot's read observer (Compose's Snapshot.readObserver): told of every state object read. */
public final class ReadObserver {
    public final Function1<Object, Unit> observer;

    public ReadObserver(Function1<Object, Unit> observer) {
        this.observer = observer;
    }
}
