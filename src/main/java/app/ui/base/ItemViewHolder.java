/*
 * Base recycler row that keeps its click listener, its current model and, optionally, a binding.
 * One constructor inflates a layout id into the parent. The other wraps an existing binding's root
 * view. Both then bind ButterKnife fields and attach a click handler. Subclasses fill the row in
 * bind, and the adapter sets model just before calling it.
 */
package app.ui.base;

import app.dispatch.DataClassHelper;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixtalia.domain.common.BaseModel;

import listview.RecyclerHolder;

public abstract class ItemViewHolder extends RecyclerHolder {
    public final ItemClickListener listener;
    /**
     * Set only by the binding constructor; it stays null when the row is inflated from a layout
     * id.
     */
    public y9.a_2 vb;
    public BaseModel model;

    /** The row's context (its item view's). */
    public final android.content.Context context = this.itemView.getContext();

    public ItemViewHolder(ViewGroup parent, int layoutId, ItemClickListener clickListener) {
        super(DataClassHelper.inflate(parent, layoutId, parent, false));
        View view = this.itemView;
        this.listener = clickListener;
        ButterKnife.bind(this, view);
        attachClickListener();
    }

    public final void attachClickListener() {
        // Rows built with a null listener get no click handler at all.
        if (this.listener != null) {
            this.itemView.setOnClickListener(new ItemClickHandler(this, 0));
        }
    }

    public ItemViewHolder(y9.a_2 vb, ItemClickListener clickListener) {
        super(vb.getRoot());
        View view = this.itemView;
        this.listener = clickListener;
        ButterKnife.bind(this, view);
        this.vb = vb;
        attachClickListener();
    }

    public abstract void bind(BaseModel model);
}
