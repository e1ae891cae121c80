package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * AppCompat's AlertDialog.Builder as the card and advice screens build their dialogs, with its
 * parameters open to them (P): a third button set there ("save later" on the card screen's
 * discard dialog) shows between the other two, as the neutral button.
 */
public class DialogBuilder extends AlertDialog.Builder {
    public final DialogParams P;

    public DialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        P = new DialogParams(getContext());
    }

    @Override
    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialog create() {
        if (P.neutralButtonText != null) {
            setNeutralButton(P.neutralButtonText, P.neutralButtonListener);
        }
        return super.create();
    }
}
