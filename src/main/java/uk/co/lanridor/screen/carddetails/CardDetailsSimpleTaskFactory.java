/*
 * Builds view holders for task rows from the single element_card_details_task layout. Each holder
 * gets a CardDetailsTaskListener that points back to this factory, with null in the holder's other
 * two listener slots, unlike CardDetailsTaskFactory.
 */
package uk.co.lanridor.screen.carddetails;

import android.view.ViewGroup;

import com.ixtalia.domain.common.BaseModel;

import app.ui.base.ItemBinder;
import app.ui.base.ItemViewHolder;

import uk.co.lanridor.R;
import uk.co.lanridor.screen.carddetails.recyclerview.CardDetailsTaskViewHolder;

public final class CardDetailsSimpleTaskFactory implements ItemBinder {
    public final CardDetailsActivity.CardDetailsView view;

    @Override
    public int getViewType(BaseModel model) {
        // Every model maps to the same layout, so only one view type exists.
        return R.layout.element_card_details_task;
    }

    public CardDetailsSimpleTaskFactory(CardDetailsActivity.CardDetailsView view) {
        this.view = view;
    }


    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The listener is given this factory, which its onItemChanged casts back to reach the
        // view's presenter.
        return new CardDetailsTaskViewHolder(parent, new CardDetailsTaskListener(this), null, null);
    }

}
