/*
 * Binding without variables for a speciality layout. executeBindings only zeroes dirtyFlags,
 * invalidateAll sets it to 1 and requests a rebind, and hasPendingBindings is true between the two
 * calls. The views are handed to SpecialityBindingBase.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import databinding.BindingComponent;

import uk.co.lanridor.R;

public final class SpecialityBinding2 extends SpecialityBindingBase {
    public long dirtyFlags;
    /**
     * Five ids, from image to next, get indexes 1 to 5; an id absent here reads back as the
     * SparseIntArray default of 0.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.image, 1);
        viewIndexes.put(R.id.header, 2);
        viewIndexes.put(R.id.subtitle, 3);
        viewIndexes.put(R.id.speciality, 4);
        viewIndexes.put(R.id.next, 5);
    }

    public SpecialityBinding2(BindingComponent bindingComponent, View view,MaterialButton materialButton,LinearLayout linearLayout,TextView textView,TextView textView2) {
        super(bindingComponent, view, materialButton, linearLayout, textView, textView2);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Always claims the variable was handled, yet keeps no reference to it and sets no dirty bit.
     */
    @Override
    public final boolean onVariableSet(Object object) {
        return true;
    }
}
