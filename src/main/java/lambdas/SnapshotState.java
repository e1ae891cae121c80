package lambdas;

import androidx.compose.runtime.snapshots.Snapshot;

import functions.ReadObserver;

/** A Compose state snapshot, as the lazy list's prefetch reads it. */
public final class SnapshotState {
    public final Snapshot snapshot;

    public SnapshotState(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    /** The snapshot's read observer, or null when it has none. */
    public ReadObserver readObserver() {
        return snapshot.getReadObserver() != null ? new ReadObserver(snapshot.getReadObserver()) : null;
    }
}
