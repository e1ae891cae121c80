package d9;

import android.content.Context;

import decoration.ListDivider;

/** The divider between a list's rows under the short name the cards list's decoration hook returns. */
public class u_2 extends ListDivider {
    public u_2(Context context, int orientation) {
        super(context, orientation);
    }
}
