package popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import uk.co.lanridor.R;

/**
 * The home screen's agreement popup: continue is enabled once the box is ticked, and closes the
 * popup and runs the listener. It cannot be dismissed otherwise.
 */
public class PopupDialog extends DialogFragment {

    /** Runs when the user continues. */
    public Runnable listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_syop_popup, container, false);
        CheckBox checkBox = view.findViewById(R.id.syop_checkbox);
        View continueButton = view.findViewById(R.id.continue_button);
        continueButton.setEnabled(checkBox.isChecked());
        checkBox.setOnCheckedChangeListener((button, checked) -> continueButton.setEnabled(checked));
        continueButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.run();
            }
        });
        return view;
    }
}
