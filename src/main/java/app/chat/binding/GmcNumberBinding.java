/*
 * Concrete data binding for a GMC number entry layout that has no bound variables, so a bind only
 * clears its dirty flag. invalidateAll marks it dirty and asks the base class for a rebind,
 * hasPendingBindings reports whether the flag is still set, and the next executeBindings resets it
 * to zero. The view arguments are handed to InputFieldBinding.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import databinding.BindingComponent;

import uk.co.lanridor.R;

public final class GmcNumberBinding extends InputFieldBinding {
    public long dirtyFlags;
    /**
     * Maps each of seven layout view ids to an index from 1 to 7; an id not listed here reads back
     * as the SparseIntArray default of 0.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.skip, 1);
        viewIndexes.put(R.id.image, 2);
        viewIndexes.put(R.id.header, 3);
        viewIndexes.put(R.id.subtitle, 4);
        viewIndexes.put(R.id.gmc_number_text_layout, 5);
        viewIndexes.put(R.id.enter_gmc_number_edit_text, 6);
        viewIndexes.put(R.id.next, 7);
    }

    public GmcNumberBinding(BindingComponent bindingComponent, View view,TextInputEditText textInputEditText,MaterialButton materialButton,LinearLayout linearLayout,MaterialButton materialButton2) {
        super(bindingComponent, view, textInputEditText, materialButton, linearLayout, materialButton2);
    }

    @Override
    public final void executeBindings() {
        // dirtyFlags is read and written under the instance lock, so an executeBindings on one
        // thread and an invalidateAll on another cannot interleave their updates.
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

    @Override
    public final boolean onVariableSet(Object object) {
        return true;
    }
}
