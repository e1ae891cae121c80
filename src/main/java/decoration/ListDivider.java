package decoration;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** A divider between list rows, for the list's orientation. */
public class ListDivider extends DividerItemDecoration {
    public ListDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
