/*
 * Concrete binding for the last-name entry layout, which has no bound variables. invalidateAll
 * sets dirtyFlags to 1 and calls requestRebind, and the executeBindings that follows clears the
 * flag without touching any view, so hasPendingBindings goes from true back to false. The edit
 * text, next button and container are stored by LastNameBindingBase.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import databinding.BindingComponent;

import uk.co.lanridor.R;

public final class LastNameBinding extends LastNameBindingBase {
    public long dirtyFlags;
    /**
     * Index table for five layout ids, numbered 1 to 5. It is static, so all instances share it,
     * and it is filled once when the class loads.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.image, 1);
        viewIndexes.put(R.id.header, 2);
        viewIndexes.put(R.id.last_name_text_layout, 3);
        viewIndexes.put(R.id.enter_last_name_edit_text, 4);
        viewIndexes.put(R.id.next, 5);
    }

    public LastNameBinding(BindingComponent bindingComponent, View view,TextInputEditText textInputEditText,MaterialButton materialButton,LinearLayout linearLayout) {
        super(bindingComponent, view, textInputEditText, materialButton, linearLayout);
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
     * Accepts any object and reports it as handled, without storing it or marking anything dirty.
     */
    @Override
    public final boolean onVariableSet(Object object) {
        return true;
    }
}
