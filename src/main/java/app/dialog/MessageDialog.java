package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's message dialog: AppCompat's AlertDialog, as MessageDialogBuilder makes it.
 */
public class MessageDialog extends AlertDialog implements BaseDialog {
    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
