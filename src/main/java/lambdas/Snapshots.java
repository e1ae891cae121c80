package lambdas;

import androidx.compose.runtime.snapshots.Snapshot;

import functions.ReadObserver;

/**
 * Reading state without read observation (Compose's Snapshot.withoutReadObservation): makeCurrent
 * enters a non-observable snapshot, restoreCurrent goes back to the one before.
 */
public final class Snapshots {
    private Snapshots() {
    }

    /** The current thread's snapshot, or null outside any snapshot. */
    public static SnapshotState current() {
        return wrap(Snapshot.Companion.getCurrentThreadSnapshot());
    }

    public static SnapshotState makeCurrent(SnapshotState snapshot) {
        return wrap(Snapshot.Companion.makeCurrentNonObservable(unwrap(snapshot)));
    }

    public static void restoreCurrent(SnapshotState snapshot, SnapshotState previous, ReadObserver readObserver) {
        Snapshot.Companion.restoreNonObservable(unwrap(snapshot), unwrap(previous), readObserver != null ? readObserver.observer : null);
    }

    private static SnapshotState wrap(Snapshot snapshot) {
        return snapshot != null ? new SnapshotState(snapshot) : null;
    }

    private static Snapshot unwrap(SnapshotState state) {
        return state != null ? state.snapshot : null;
    }
}
