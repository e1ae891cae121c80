/*
 * Forwards a click on a card view to m_2.y, passing the holder's invite click handler and the
 * holder's model as a CardModel.
 */
package card

import android.view.View
import androidx.camera.core.impl.m_2
import com.ixtalia.api.common.model.card.CardModel
import uk.co.lanridor.screen.common.redesigned.RedesignedCardViewHolder

class CardActionClickListener(
    val holder: RedesignedCardViewHolder,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            // The model must be a non-null CardModel by the time a click arrives: a null model
            // fails the !! and another type fails the cast.
            0 -> m_2.y(holder.onInviteClick.clickHandler, (holder.model as CardModel?)!!)
            else -> m_2.y(holder.onInviteClick.clickHandler, (holder.model as CardModel?)!!)
        }
    }

}
