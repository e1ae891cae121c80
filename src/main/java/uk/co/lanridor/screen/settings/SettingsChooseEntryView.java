/*
 * A compound settings row that inflates a label and a button-like text into itself, fills both
 * texts from XML attributes, and keeps their enabled state in step with the row.
 */
package uk.co.lanridor.screen.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.inject.TabLayoutStyleable;

import uk.co.lanridor.R;

public class SettingsChooseEntryView extends LinearLayout {

    @BindView(R.id.assignToText)
    TextView assignToText;

    @BindView(R.id.assignToButton)
    TextView assignToButton;

    public SettingsChooseEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the parent puts the layout's children directly inside this view,
        // which must happen before bind can find them.
        View.inflate(getContext(), R.layout.element_settings_choose_entry, this);
        ButterKnife.bind(this, this);

        if (attrs != null) {
            // Attribute index 1 supplies the label text and index 0 the button text; without attrs
            // both keep the layout's own text.
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, TabLayoutStyleable.SETTINGS_CHOOSE_ENTRY_VIEW, 0, 0);
            try {
                    assignToText.setText(a.getText(1));
                    assignToButton.setText(a.getText(0));

            } finally {
                // Recycling in finally returns the TypedArray even if setting a text throws.
                a.recycle();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        assignToText.setEnabled(enabled);
        assignToButton.setEnabled(enabled);
    }
}
