package cardmenu

import app.cards.CardsHandler
import app.cards2.CardsListFragment
import app.chat.CardActionListener
import app.chat.ui.AppNavigation
import com.ixtalia.api.common.model.card.CardModel
import uk.co.lanridor.screen.carddetails.CardDetailsActivity

/**
 * A card's click actions in the card list; kind 3: the target is the list's CardsHandler, and a
 * card opens its details (request code 1339, as for a newly created card).
 */
class CardMenuActions(@JvmField val kind: Int, @JvmField val target: Any?) : CardActionListener {

    override fun handleCardAction(cardModel: CardModel) {
        val fragment = (target as CardsHandler).target as CardsListFragment
        val intent = CardDetailsActivity.newIntent(fragment.requireContext(), cardModel.id)
        AppNavigation.startFragmentForResult(fragment, intent, 1339)
    }
}
