package sheets;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The app's bottom sheet dialogs (mute notifications...): Material's BottomSheetDialog with a theme. */
public class BaseBottomDialog extends BottomSheetDialog {

    /** The theme's enableEdgeToEdge flag, as the dialogs read it when built. */
    public boolean edgeToEdgeEnabled;

    public BaseBottomDialog(Context context, int theme) {
        super(context, theme);
    }
}
