/*
 * Dialog button listener that dismisses the dialog and then notifies a Callback. Mode 0 calls the
 * callback directly, while any other mode skips it when it is null.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final Callback callback;
    public final int mode;

    public ConfirmClickListener(Callback callback, int i) {
        this.mode = i;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // In mode 0 the callback must not be null, since it is called without a check.
        switch (this.mode) {
            case 0:
                dialogInterface.dismiss();
                this.callback.onComplete();
                return;
            default:
                dialogInterface.dismiss();
                Callback callback = this.callback;
                if (callback != null) {
                    callback.onComplete();
                    return;
                }
                return;
        }
    }
}
