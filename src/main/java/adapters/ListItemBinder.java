package adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixtalia.api.common.model.card.CardModel;
import com.ixtalia.domain.common.BaseModel;

import app.chat.CardActionListener;
import app.chat.ui.AppNavigation;
import app.ui.base.ItemBinder;
import app.ui.base.ItemViewHolder;
import cards.TaskActionListener;
import uk.co.lanridor.R;
import uk.co.lanridor.screen.carddetails.CardDetailsActivity;
import uk.co.lanridor.screen.common.CardViewHolder;

/**
 * The cards list's rows (kind 11: target is the cards.CardsListFragment): every row is a card, its
 * tasks handled by TaskActionListener, and a tapped card opens its details (request code 1339).
 */
public final class ListItemBinder implements ItemBinder, CardActionListener {
    public final int kind;
    public final Object target;

    public ListItemBinder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int getViewType(BaseModel model) {
        return R.layout.element_card;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(parent, new TaskActionListener(this), new TaskActionListener(this), this);
    }

    @Override
    public void handleCardAction(CardModel cardModel) {
        Fragment fragment = (Fragment) target;
        AppNavigation.startFragmentForResult(fragment,
                CardDetailsActivity.Companion.newIntent(fragment.requireContext(), cardModel.getId()), 1339);
    }
}
