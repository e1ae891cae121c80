package binding;

import android.view.View;
import android.widget.TextView;

import bindings.ViewDataBinding;

/** Binds one text row of a bottom-sheet list (layout_onboarding_bottom_sheet_item, a single TextView). */
public class OnboardingSheetItemBinding extends ViewDataBinding {
    public String text;

    public OnboardingSheetItemBinding(View root) {
        super(0, root, null);
    }

    /** Set when the value changed and is not shown yet. */
    private boolean dirty;

    @Override
    public boolean setVariable(Object value) {
        text = (String) value;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        ((TextView) getRoot()).setText(text);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }
}
