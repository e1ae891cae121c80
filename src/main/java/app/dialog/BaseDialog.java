package app.dialog;

/**
 * The dialog type the app's message dialogs are dismissed through (AppCompat's dialog, as far as
 * its callers use it).
 */
public interface BaseDialog {
    void dismiss();
}
