/*
 * Gives the adapter each model's view type and a holder for that type.
 */
package app.ui.base;

import android.view.ViewGroup;

import com.ixtalia.domain.common.BaseModel;

public interface ItemBinder {
    int getViewType(BaseModel model);

    ItemViewHolder createViewHolder(ViewGroup parent, int viewType);
}
