/*
 * Tells the adapter that every ward uses the element_simple layout, and creates a WardViewHolder
 * for it, each with its own WardSelectListener tied to the same view.
 */
package uk.co.lanridor.screen.selectward;

import android.view.ViewGroup;

import app.ui.base.ItemBinder;
import app.ui.base.ItemViewHolder;

import com.ixtalia.domain.common.BaseModel;

import uk.co.lanridor.R;

public final class WardViewHolderFactory implements ItemBinder {
    public final SelectWardActivity.SelectWardView view;

    public WardViewHolderFactory(SelectWardActivity.SelectWardView selectWardView) {
        this.view = selectWardView;
    }

    @Override
    public final int getViewType(BaseModel baseModel) {
        // There is a single view type, so createViewHolder does not use its i argument.
        return R.layout.element_simple;
    }

    @Override
    public final ItemViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        return new WardViewHolder(viewGroup, new WardSelectListener(this.view));
    }
}
