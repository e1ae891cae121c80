/*
 * Concrete BottomSheetBaseBinding for the search sheet that tracks one dirty flag and takes no
 * variables; its constructor passes every view straight to the base class.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import bindings.BindingComponent;

import uk.co.lanridor.R;

public final class SearchSheetBinding extends BottomSheetBaseBinding {
    public long dirtyFlags;
    /**
     * Holds the index values 1 to 4 for four layout ids, set once in the static block.
     */
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.search_bottom_sheet_edittext, 1);
        sparseIntArray.put(R.id.grip_bar, 2);
        sparseIntArray.put(R.id.recycler_view, 3);
        sparseIntArray.put(R.id.compose_list, 4);
    }

    public SearchSheetBinding(BindingComponent bindingComponent, View view, MaterialCardView materialCardView, ComposeView composeView, View view2, RecyclerView recyclerView, EditText editText) {
        super(bindingComponent, view, materialCardView, composeView, view2, recyclerView, editText);
    }

    @Override
    public final void clearDirtyFlags() {
        // Synchronized on the binding like the other flag methods, so flag writes from one thread
        // are seen by checks on another.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // The flag is set before scheduleRebind, so a pending check made while the rebind is
            // queued reports true.
            this.dirtyFlags = 1;
        }
        scheduleRebind();
    }

    @Override
    public final boolean setVariable(Object obj) {
        // Returns true for any object without storing it.
        return true;
    }
}
