package cards

import android.view.View
import card.TaskChangeListener
import com.ixtalia.domain.common.BaseModel
import uk.co.lanridor.screen.common.redesigned.RedesignedCardViewHolder

/**
 * Task rows nested in a card row report to the card's task listener, with the card the holder is
 * bound to as the old item: a checkbox change as onItemChanged, a click as onItemPair.
 */
class CardClickHandler(private val holder: RedesignedCardViewHolder) : TaskChangeListener {
    override fun onItemChanged(oldItem: BaseModel?, newItem: BaseModel, changed: Boolean) {
        holder.onTaskClick.onItemChanged(holder.model, newItem, changed)
    }

    override fun onClick(view: View?, model: BaseModel) {
        holder.onTaskClick.onItemPair(holder.model, model)
    }
}
