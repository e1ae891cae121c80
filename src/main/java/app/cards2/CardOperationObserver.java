/*
 * Receives the result of a card create or delete and reports it to the list fragment through the
 * presenter's callback. Mode 0 follows a deletion and posts a CardListChangeRunnable that takes
 * the card out of the list. Any other mode follows a creation and opens CardDetailsActivity for
 * the new card. Every outcome, success or error, hands a message to the logger and calls
 * onLoadStarted on the fragment first, and errors are then shown with onLoadError.
 */
package app.cards2;

import android.content.Intent;
import android.os.Handler;

import com.ixtalia.api.common.model.card.CardModel;

import uk.co.lanridor.common.recycler.BaseListFragment;
import uk.co.lanridor.screen.carddetails.CardDetailsActivity;

import app.chat.ui.AppNavigation;

public final class CardOperationObserver extends io.reactivex.observers.b_2 {

    public final int mode;
    public final CardsListPresenter presenter;

    public CardOperationObserver(CardsListPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        // mode 0 follows a card deletion, any other mode a card creation
        switch (mode) {
            case 0: {
                CardModel card = (CardModel) o;
                gm.b_2 logger = q20.a_2.a;
                logger.d("j");
                logger.b(4, null, "deleteCardConfirmClicked: onSuccess");
                ((BaseListFragment) presenter.callback).onLoadStarted();
                CardsListFragment fragment = (CardsListFragment) presenter.callback;
                Handler mainHandler = fragment.mainHandler;
                // The runnable is posted to the fragment's mainHandler rather than run here; when
                // that handler is null, the list is left as it is.
                if (mainHandler != null)
                    mainHandler.post(new CardListChangeRunnable(fragment, card, 1));
                break;
            }
            default: {
                CardModel card = (CardModel) o;
                gm.b_2 logger = q20.a_2.a;
                logger.d("j");
                logger.b(4, null, "createCard: onSuccess");
                ((BaseListFragment) presenter.callback).onLoadStarted();
                long id = card.getId();
                CardsListFragment fragment = (CardsListFragment) presenter.callback;
                // pendingBinding goes with this intent and is then cleared, so it applies only to
                // this one new card; 1339 is the request code under which the fragment gets the
                // result back.
                Intent intent = CardDetailsActivity.newIntentWithFocus(fragment.getContext(), id, fragment.pendingBinding);
                AppNavigation.startFragmentForResult(fragment, intent, 1339);
                fragment.pendingBinding = null;
                break;
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (mode) {
            case 0: {
                gm.b_2 logger = q20.a_2.a;
                logger.d("j");
                logger.b(6, e, "deleteCardConfirmClicked: onError: ");
                ((BaseListFragment) presenter.callback).onLoadStarted();
                ((CardsListFragment) presenter.callback).onLoadError(e);
                break;
            }
            default: {
                gm.b_2 logger = q20.a_2.a;
                logger.d("j");
                logger.b(6, e, "createCard: onError: ");
                ((BaseListFragment) presenter.callback).onLoadStarted();
                ((CardsListFragment) presenter.callback).onLoadError(e);
                break;
            }
        }
    }
}
