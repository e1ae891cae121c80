/*
 * Holds a list's children, padding and height as plain fields; getChildAt checks the index, and a
 * view's decorated top and bottom are its own.
 */
package recycler;

import android.view.View;

/** A list's layout: its children, padding and height. */
public class RecyclerViewUtils {
    public View[] children = new View[0];
    public int paddingTop;
    public int paddingBottom;
    public int height;

    public static int getDecoratedTop(View view) {
        return view.getTop();
    }

    public static int getDecoratedBottom(View view) {
        return view.getBottom();
    }

    /**
     * An index out of range, such as -1 or children.length, gives null.
     */
    public View getChildAt(int i) {
        return i >= 0 && i < this.children.length ? this.children[i] : null;
    }

    public int getPaddingTop() {
        return this.paddingTop;
    }

    public int getPaddingBottom() {
        return this.paddingBottom;
    }
}
