/*
 * A checkbox that drops toggle requests for 120 milliseconds after each accepted one. The gate is
 * the static flag ImageFileHelper.toggleAllowed: toggle() closes it, starts a timer that reopens
 * it, and only then flips the check state.
 */
package uk.co.lanridor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.concurrent.TimeUnit;

import jq.e_2;

import uk.co.lanridor.R;

import util.ImageFileHelper;

/**
 * Checkbox with debounce functionality
 */
public class DebouncingCheckBox extends AppCompatCheckBox {
    public DebouncingCheckBox(Context context, AttributeSet attrs) {
        // R.attr.checkboxStyle is passed as the default style attribute so the view keeps the
        // theme's checkbox look.
        super(context, attrs, R.attr.checkboxStyle);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return DebouncingCheckBox.class.getName();
    }

    @Override
    public final void toggle() {
        // The flag is static, so one accepted toggle also blocks every other DebouncingCheckBox
        // until the timer reopens it.
        if (ImageFileHelper.toggleAllowed) {
            // Closing the gate before the timer is set up means a second toggle during the wait
            // fails the check above and is ignored.
            ImageFileHelper.toggleAllowed = false;
            e_2.a
                    .c(120, TimeUnit.MILLISECONDS)
                    .d(() -> {
                        ImageFileHelper.toggleAllowed = true;
                    })
                    .g();
            super.toggle();
        }
    }
}
