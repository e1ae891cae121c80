package helpers;

import entries.EntryList;

/** Renamed holder of Kotlin's enum helpers: enumEntries lists an enum's constants (EnumEntriesKt.enumEntries). */
public final class Logger2 {
    private Logger2() {
    }

    public static <E extends Enum<E>> EntryList enumEntries(E[] values) {
        return new EntryList(kotlin.enums.EnumEntriesKt.enumEntries(values));
    }

    /**
     * The live data's value as a Compose State, observed while the composition shows it (its values
     * as a flow, remembered in the composition and collected there; the value it holds now first).
     */
    public static androidx.compose.runtime.State<?> collectAsState(androidx.lifecycle.LiveData<?> data,
            androidx.compose.runtime.t_2 composer) {
        androidx.compose.runtime.Composer c = composer.getComposer();
        Object flow = c.rememberedValue();
        if (flow == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            flow = androidx.lifecycle.FlowLiveDataConversions.asFlow(data);
            c.updateRememberedValue(flow);
        }
        return androidx.compose.runtime.SnapshotStateKt.collectAsState((kotlinx.coroutines.flow.Flow<?>) flow,
                data.getValue(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, c, 0, 2);
    }
}
