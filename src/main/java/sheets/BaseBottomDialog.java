package sheets;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The app's bottom sheet dialogs (mute notifications...): Material's BottomSheetDialog with a theme. */
public class BaseBottomDialog extends BottomSheetDialog {

    /** Whether the sheet draws behind the system bars (read from the theme by the dialogs). */
    protected boolean edgeToEdgeEnabled;

    public BaseBottomDialog(Context context, int theme) {
        super(context, theme);
    }
}
