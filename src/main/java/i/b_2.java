package i;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Renamed library name for AppCompat's AlertController.AlertParams, the builder's parameters as
 * i.f_2 holds them: a the context, k and l the neutral button's text and listener.
 */
public class b_2 {
    public Context a;
    public CharSequence k;
    public DialogInterface.OnClickListener l;
}
