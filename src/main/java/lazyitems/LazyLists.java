package lazyitems;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Compose's LazyColumn, called in its compiled form (from Java, as compiled bodies call it). */
public final class LazyLists {
    private LazyLists() {
    }

    /** A vertical lazy list; changed 0 lets Compose compare every argument. */
    @SuppressWarnings("unchecked")
    public static void column(Modifier modifier, LazyItemState state, PaddingValues contentPadding,
            Arrangement.Vertical arrangement, Alignment.Horizontal alignment, FlingBehavior fling,
            boolean userScrollEnabled, Function1<?, Unit> content, Composer composer) {
        LazyDslKt.LazyColumn(modifier, state.getListState(), contentPadding, false, arrangement, alignment, fling,
                userScrollEnabled, (Function1<? super LazyListScope, Unit>) content, composer, 0, 0);
    }
}
