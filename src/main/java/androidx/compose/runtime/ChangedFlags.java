package androidx.compose.runtime;

/** Compose runtime's updateChangedFlags (what a restarted composable passes on), reached from Java. */
public final class ChangedFlags {
    private ChangedFlags() {
    }

    public static int update(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
