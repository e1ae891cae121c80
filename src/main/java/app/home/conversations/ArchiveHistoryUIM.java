/*
 * Field-less pager item model: every instance equals every other, and all share one hash taken
 * from R.string.archive_history.
 */
package app.home.conversations;

import uk.co.lanridor.R;

public final class ArchiveHistoryUIM extends PagerItemUIM {
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ArchiveHistoryUIM);
    }

    public final int hashCode() {
        return Integer.hashCode(R.string.archive_history);
    }

    public final String toString() {
        return "ArchiveHistoryUIM(stringResId=2132017212)";
    }
}
