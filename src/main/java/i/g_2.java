package i;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Renamed library name for AppCompat's AlertDialog, made by i.f_2.
 */
public class g_2 extends AlertDialog {
    public g_2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
