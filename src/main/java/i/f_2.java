package i;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Renamed library name for AppCompat's AlertDialog.Builder: a(...) sets the message, b(...) the
 * title, and the field a holds the builder's parameters (an i.b_2: f message, g and h the positive
 * button, k and l the neutral one, m cancelable). create() hands them on to a real AppCompat AlertDialog.
 */
public class f_2 {
    public static final class Params extends b_2 {
        public CharSequence title;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public boolean m = true;
    }

    public final Params a = new Params();
    public final Context context;
    public final int themeResId;

    public f_2(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
        a.a = context;
    }

    public f_2 a(int messageId) {
        a.f = context.getText(messageId);
        return this;
    }

    public f_2 a(CharSequence message) {
        a.f = message;
        return this;
    }

    public f_2 b(int titleId) {
        a.title = context.getText(titleId);
        return this;
    }

    public f_2 setTitle(CharSequence title) {
        a.title = title;
        return this;
    }

    public f_2 setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getText(textId), listener);
    }

    public f_2 setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        a.g = text;
        a.h = listener;
        return this;
    }

    public f_2 setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        a.negativeText = context.getText(textId);
        a.negativeListener = listener;
        return this;
    }

    public g_2 create() {
        g_2 dialog = new g_2(context, themeResId);
        if (a.title != null) dialog.setTitle(a.title);
        if (a.f != null) dialog.setMessage(a.f);
        if (a.g != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.g, a.h);
        if (a.negativeText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.negativeText, a.negativeListener);
        if (a.k != null) dialog.setButton(DialogInterface.BUTTON_NEUTRAL, a.k, a.l);
        dialog.setCancelable(a.m);
        return dialog;
    }
}
