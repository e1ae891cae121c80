/*
 * When shown, widens a MessageDialog's window to 80 percent of the display width.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.dialog.MessageDialog;

public final class DialogSizeListener implements DialogInterface.OnShowListener {
    public final MessageDialog dialog;

    public DialogSizeListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Dialog dialog = this.dialog;
        // The decor view's display is read here, in onShow, because getDisplay returns null for a
        // view not yet attached to a window.
        dialog.getWindow().getDecorView().getDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps height, gravity and other settings, so only
        // the width changes.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // The cast truncates, so a display 1081 pixels wide gives 864.8, and the width is set to
        // 864.
        layoutParams.width = (int) (((double) displayMetrics.widthPixels) * 0.8d);
        dialog.getWindow().setAttributes(layoutParams);
    }
}
