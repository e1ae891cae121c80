package recycler;

import android.view.View;

/** What a bounds check reads of a list: the parent's edges, each child and its edges. */
public interface BoundsCallback {
    View getChildAt(int i);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
