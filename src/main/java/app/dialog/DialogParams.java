package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

/** What a DialogBuilder's callers set directly: the third button's text and listener. */
public final class DialogParams {
    public final Context context;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
