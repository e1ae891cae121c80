package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds a MessageDialog in the way of AppCompat's AlertDialog.Builder: a title, the message and
 * cancelable flag in params, a positive and a negative button; create() hands them on to the
 * dialog.
 */
public class MessageDialogBuilder {
    /** What the dialog is made with that callers set directly. */
    public static final class Params {
        public CharSequence message;
        public boolean cancelable = true;
    }

    public final Params params = new Params();
    private final Context context;
    private final int themeResId;
    private CharSequence title;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;

    public MessageDialogBuilder(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public MessageDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public MessageDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        this.positiveText = context.getText(textId);
        this.positiveListener = listener;
        return this;
    }

    public MessageDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        this.negativeText = context.getText(textId);
        this.negativeListener = listener;
        return this;
    }

    public MessageDialog create() {
        MessageDialog dialog = new MessageDialog(context, themeResId);
        if (title != null) dialog.setTitle(title);
        if (params.message != null) dialog.setMessage(params.message);
        if (positiveText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        if (negativeText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        dialog.setCancelable(params.cancelable);
        return dialog;
    }
}
