/*
 * Field-less pager hint model: all instances are equal and hash from
 * R.string.outbound_empty_state.
 */
package app.home.conversations;

import uk.co.lanridor.R;

public final class PagerHintUIM extends PagerItemUIM {
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PagerHintUIM);
    }

    public final int hashCode() {
        return Integer.hashCode(R.string.outbound_empty_state);
    }

    public final String toString() {
        return "PagerHintUIM(hintResId=2132018006)";
    }
}
