/*
 * Builds view holders for task rows from one layout. Each holder gets two CompleteTaskListener
 * instances and a TaskActions, all pointing back to this factory so they can reach the view it
 * holds.
 */
package uk.co.lanridor.screen.carddetails;

import android.view.ViewGroup;

import com.ixtalia.domain.common.BaseModel;

import app.ui.base.ItemBinder;
import app.ui.base.ItemViewHolder;

import uk.co.lanridor.R;
import uk.co.lanridor.screen.carddetails.recyclerview.CardDetailsTaskViewHolder;

public final class CardDetailsTaskFactory implements ItemBinder {

    public final CardDetailsActivity.CardDetailsView view;


    @Override
    public int getViewType(BaseModel model) {
        // The model is ignored; all rows share one view type.
        return R.layout.element_card_details_task;
    }

    public CardDetailsTaskFactory(CardDetailsActivity.CardDetailsView view) {
        this.view = view;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Separate listener instances fill the first two slots of the holder.
        return new CardDetailsTaskViewHolder(parent, new CompleteTaskListener(this), new CompleteTaskListener(this), new TaskActions(this));
    }

}
