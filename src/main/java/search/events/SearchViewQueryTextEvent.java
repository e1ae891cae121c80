package search.events;

import androidx.appcompat.widget.SearchView;

/**
 * A query change event on a {@link SearchView}.
 * <p>
 * <b>Note:</b> Instances of this class <b>MUST NOT</b> be cached, or will leak an Activity context.
 */
public final class SearchViewQueryTextEvent {
    /**
     * Validates and holds one query event: the view, the query text, and whether it was submitted.
     * Equality and hash cover all three fields.
     */
    public final SearchView view;
    public final CharSequence queryText;
    public final boolean isSubmitted;

    public SearchViewQueryTextEvent(SearchView view, CharSequence queryText, boolean isSubmitted) {
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        if (queryText == null) {
            throw new NullPointerException("Null queryText");
        }
        this.queryText = queryText;
        this.isSubmitted = isSubmitted;
    }

    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SearchViewQueryTextEvent) {
            SearchViewQueryTextEvent that = (SearchViewQueryTextEvent) o;
            // Text is compared with the CharSequence's own equals, so equal text held in different
            // CharSequence types, such as a String and a spannable, can compare unequal.
            return (this.view.equals(that.view))
                    && (this.queryText.equals(that.queryText))
                    && (this.isSubmitted == that.isSubmitted);
        }
        return false;
    }

    @Override public int hashCode() {
        int h = 1;
        // Multiply then xor for each field, in fixed order, so swapping values between fields
        // changes the hash.
        h *= 1000003;
        h ^= view.hashCode();
        h *= 1000003;
        h ^= queryText.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h ^= isSubmitted ? 1231 : 1237;
        return h;
    }

    @Override public String toString() {
        StringBuilder builder = new StringBuilder("SearchViewQueryTextEvent{");
        builder.append("view=").append(view).append(", ");
        // The cast selects append(Object), which appends the text through String.valueOf.
        builder.append("queryText=").append((Object) queryText).append(", ");
        builder.append("isSubmitted=").append(isSubmitted);
        return builder.append("}").toString();
    }
}
