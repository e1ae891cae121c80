package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

/** What a DialogBuilder's callers set directly: the neutral button's text and listener. */
public final class DialogParams {
    public final Context context;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
