/*
 * Holds typed references to the views of a bottom sheet layout: a card, a Compose host for a
 * popup, a divider, a search field and a list.
 */
package app.chat.binding;

import android.view.View;
import android.widget.EditText;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import bindings.BindingComponent;
import bindings.ViewDataBinding;

public abstract class BottomSheetBaseBinding extends ViewDataBinding {
    public final MaterialCardView bottomSheet;
    public final ComposeView modalPopup;
    public final View divider;
    public final EditText etSearch;
    public final RecyclerView recyclerView;

    /**
     * Parameters are not in field order: the RecyclerView comes sixth and the EditText seventh, so
     * a caller that follows the field order would not compile.
     */
    public BottomSheetBaseBinding(BindingComponent component, View root, MaterialCardView materialCardView, ComposeView composeView2, View divider2, RecyclerView recyclerView2, EditText editText2) {
        super(0, root, component);
        this.bottomSheet = materialCardView;
        this.modalPopup = composeView2;
        this.divider = divider2;
        this.recyclerView = recyclerView2;
        this.etSearch = editText2;
    }
}
