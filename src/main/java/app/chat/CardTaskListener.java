/*
 * Relays task events from a card's task rows to the handlers on the card's view holder. It puts
 * the holder's current card model in place of the incoming first model and passes the task on.
 */
package app.chat;

import com.ixtalia.api.common.model.card.CardModel;
import com.ixtalia.api.common.model.task.TaskModel;
import com.ixtalia.domain.common.BaseModel;

import app.ui.base.ItemChangeListener;
import app.ui.base.ItemPairListener;
import uk.co.lanridor.screen.common.CardViewHolder;

public final class CardTaskListener implements ItemPairListener, ItemChangeListener {
    public final CardViewHolder holder;

    public CardTaskListener(CardViewHolder holder) {
        this.holder = holder;
    }

    /** A task row's checkbox change (TaskCheckedListener): the same as onItemChanged with the task. */
    public final void onTaskAction(BaseModel newModel, BaseModel task, boolean checked) {
        onItemChanged(newModel, task, checked);
    }

    @Override // app.ui.base.ItemChangeListener
    public final void onItemChanged(BaseModel newModel, BaseModel oldModel, boolean changed) {
        CardViewHolder cardViewHolder = this.holder;
        // patientHandler is read on every event, so a handler set or cleared later is honoured.
        // When it is null, the change is dropped.
        ItemChangeListener itemChangeListener = cardViewHolder.patientHandler;
        if (itemChangeListener != null) {
            // newModel is not used. oldModel must be a TaskModel, or the cast throws
            // ClassCastException.
            itemChangeListener.onItemChanged((CardModel) cardViewHolder.model, (TaskModel) oldModel, changed);
        }
    }

    @Override // app.ui.base.ItemPairListener
    public final void onItemPair(BaseModel newModel, BaseModel oldModel) {
        CardViewHolder cardViewHolder = this.holder;
        // Pairing follows the same pattern: cardHandler, if set, receives the holder's card and
        // the task.
        ItemPairListener itemPairListener = cardViewHolder.cardHandler;
        if (itemPairListener != null) {
            itemPairListener.onItemPair((CardModel) cardViewHolder.model, (TaskModel) oldModel);
        }
    }
}
