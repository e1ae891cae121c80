/*
 * Shows a list of models as recycler rows. The ItemBinder chooses each row's view type from its
 * model and creates the holder for that type. Binding stores the row's model on the ItemViewHolder
 * and then calls its bind method. The list is kept by reference, so in-place changes only show
 * after d or refresh.
 */
package app.ui.base;

import android.view.ViewGroup;

import com.ixtalia.domain.common.BaseModel;

import java.util.List;

import listview.RecyclerAdapter;
import listview.RecyclerHolder;

public class ItemAdapter extends RecyclerAdapter {
    public final ItemBinder factory;
    /**
     * Every element must be a BaseModel, because each lookup by position casts it.
     */
    public final List models;

    public ItemAdapter(ItemBinder factory, List models) {
        this.factory = factory;
        this.models = models;
    }

    /** Redraws every row, after the models list changed in place. */
    public final void d() {
        notifyDataSetChanged();
    }

    /** The same full redraw, under the name the card rows' task list calls. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.models.size();
    }

    @Override
    public final int getItemViewType(int position) {
        BaseModel model = (BaseModel) this.models.get(position);
        return this.factory.getViewType(model);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder viewHolder, int position) {
        // The cast relies on the binder's createViewHolder, which always returns an
        // ItemViewHolder.
        bindItem((ItemViewHolder) viewHolder, position);
    }

    @Override
    public void onBindViewHolderWithPayloads(RecyclerHolder viewHolder, int position, List payloads) {
        bindItemWithPayloads((ItemViewHolder) viewHolder, position, payloads);
    }

    @Override
    public final RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.factory.createViewHolder(parent, viewType);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        BaseModel model = (BaseModel) this.models.get(position);
        // The model is stored before bind runs, so the holder's model field already names this row
        // while it binds.
        holder.model = model;
        holder.bind(model);
    }

    /**
     * The payload list is not read, so a partial update rebinds the whole row just as bindItem
     * does.
     */
    public void bindItemWithPayloads(ItemViewHolder holder, int position, List payloads) {
        BaseModel model = (BaseModel) this.models.get(position);
        holder.model = model;
        holder.bind(model);
    }
}
