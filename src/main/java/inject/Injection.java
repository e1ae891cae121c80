package inject;

import dagger.internal.Preconditions;

/** The null checks hand-wired screens run on what a module provides or a component hands out (Dagger's). */
public final class Injection {

    /** The app's object graph, built on first use. */
    public static final graph.AppGraph appGraph = new graph.AppGraph();

    private Injection() {
    }

    public static <T> T checkNotNullFromProvides(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }

    public static <T> T checkNotNullFromComponent(T reference) {
        return Preconditions.checkNotNullFromComponent(reference);
    }
}
