package presenter;

import app.chat.ListLoadingPresenter;
import app.chat.ui.ChatLoadCallback;
import app.chat.ui.IndexListener;
import card.presenter.CardTaskPresenter;
import uk.co.lanridor.usecase.cards.LoadCardsUseCase;

/**
 * The select card screen's presenter: loads the user's patient cards page by page into the list
 * while the screen is shown, the next page when the list is scrolled to its last card, and the
 * whole list again on a refresh (startRefresh).
 */
public final class SelectCardPresenter extends ListLoadingPresenter implements IndexListener, CardTaskPresenter {
    /** The number of cards the last next-page request started from (-1: none yet). */
    public int requestedFrom = -1;

    public SelectCardPresenter(ChatLoadCallback view, LoadCardsUseCase loadCardsUseCase) {
        super(view, loadCardsUseCase);
    }

    /** The screen is shown: its first page is loaded. */
    public void start() {
        requestedFrom = -1;
        refresh();
    }

    /** The screen is hidden: a load in flight is dropped. */
    public void stop() {
        onDetach();
    }

    @Override
    public void onPositionChanged(int position) {
        if (items == null || items.isEmpty() || position < items.size() - 1 || items.size() <= requestedFrom) {
            return;
        }
        requestedFrom = items.size();
        loadItems(items.size());
    }
}
