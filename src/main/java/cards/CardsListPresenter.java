/*
 * Holds the cards list state inherited from ListLoadingPresenter, plus the delete, update, task
 * and undo use cases that the fragment's listeners and observers call directly. It adds a sort
 * header before the first page and starts undo requests. Their observers share the presenter's
 * subscriptions.
 */
package cards;

import java.util.List;

import uk.co.lanridor.data.model.ui.CardsSortModel;
import uk.co.lanridor.usecase.cards.DeleteCardUseCase;
import uk.co.lanridor.usecase.cards.LoadCardsUseCase;
import uk.co.lanridor.usecase.cards.UpdateCardUseCase;
import uk.co.lanridor.usecase.tasks.UpdateTaskUseCase;
import uk.co.lanridor.usecase.undo.UndoUseCase;

import app.presenter.ActionObserver;
import app.chat.ListLoadingPresenter;
import app.chat.ui.SimpleCompletionListener;

public final class CardsListPresenter extends ListLoadingPresenter implements SimpleCompletionListener {

    public static final int defaultSort = 0;
    public final DeleteCardUseCase deleteUseCase;
    public final UpdateCardUseCase updateUseCase;
    public final UpdateTaskUseCase updateTaskUseCase;
    public final UndoUseCase undoUseCase;

    public CardsListPresenter(CardsListFragment fragment, LoadCardsUseCase loadCardsUseCase, DeleteCardUseCase deleteCardUseCase, UpdateCardUseCase updateCardUseCase, UpdateTaskUseCase updateTaskUseCase, UndoUseCase undoUseCase) {
        super(fragment, loadCardsUseCase);
        this.deleteUseCase = deleteCardUseCase;
        this.updateUseCase = updateCardUseCase;
        this.updateTaskUseCase = updateTaskUseCase;
        this.undoUseCase = undoUseCase;
    }

    // The sort header is only added for the first page
    @Override public final List processItems(List list) {
        // items is null until a first page is stored. For example, a first page of 20 cards comes
        // back with 21 entries, with the header at index 0.
        if (this.items == null) {
            list.add(0, new CardsSortModel());
        }

        return list;
    }

    public final void undoTask(String undoToken) {
        ((CardsListFragment) this.view).onSent();
        // onSent shows the indicator first; ActionObserver hides it when the undo ends.
        zp.b_2 undo = this.undoUseCase.run(undoToken);
        zp.b_2 subscribed = undo.j(wq.e_2.c);
        zp.b_2 observed = subscribed.f(bq.b_2.a());
        ActionObserver observer = new ActionObserver(1, this);
        observed.h(observer);
        this.subscriptions.a(observer);
    }

}
