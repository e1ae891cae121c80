/*
 * Receives the result of a card update (kind 0) or a task completion (kind 1) and reflects it in
 * the cards list through the presenter's view. Every callback hides the progress indicator via
 * onLoadStarted and posts a card to the list through updateCardInList. A failure posts back the
 * card held since construction, so the list returns to its state before the request. A successful
 * task completion also moves the task between the card's lists, may ask whether to discard an
 * emptied card, and offers undo.
 */
package cards;

import android.text.TextUtils;

import com.ixtalia.api.common.model.card.CardModel;
import com.ixtalia.api.common.model.task.TaskModel;

import helpers.ImageFileHelper;

import io.reactivex.observers.b_2;

import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.UpdateTaskResultModel;

public final class CardUpdateObserver extends b_2 {

    // 0 observes a card update; any other kind observes a task update
    public final int kind;

    public final CardsListPresenter presenter;
    /**
     * The card as it was when the request started. On a task success it is edited in place and
     * then posted.
     */
    public final CardModel model;

    public CardUpdateObserver(CardsListPresenter presenter, CardModel model, int kind) {
        super();
        this.kind = kind;

        this.presenter = presenter;
        this.model = model;
    }

    @Override public final void onError(Throwable error) {
        int kind = this.kind;
        CardModel model = this.model;
        CardsListPresenter presenter = this.presenter;
        switch (kind) {
            case 0: {
                gm.b_2 logger = q20.a_2.a;
                logger.d("g");
                logger.b(6, error, "updateCard: onError: ");
                ((CardsListFragment) presenter.view).onLoadStarted();
                ((CardsListFragment) presenter.view).onLoadError(error);
                ((CardsListFragment) presenter.view).updateCardInList(model);
                return;
            }
            default: {
                gm.b_2 logger = q20.a_2.a;
                logger.d("g");
                logger.b(6, error, "editTask: onError: ");
                ((CardsListFragment) presenter.view).onLoadStarted();
                ((CardsListFragment) presenter.view).onLoadError(error);
                ((CardsListFragment) presenter.view).updateCardInList(model);
                return;
            }
        }
    }

    @Override public final void onSuccess(Object object) {
        switch (this.kind) {
            case 0: {
                // The card returned by the update replaces the one in the list, matched by id.
                CardModel model2 = (CardModel) object;
                CardsListPresenter presenter = this.presenter;
                gm.b_2 logger = q20.a_2.a;
                logger.d("g");
                logger.b(4, null, "updateCard: onSuccess");
                ((CardsListFragment) presenter.view).onLoadStarted();
                ((CardsListFragment) presenter.view).updateCardInList(model2);
                return;
            }
            default: {
                UpdateTaskResultModel result = (UpdateTaskResultModel) object;
                gm.b_2 logger = q20.a_2.a;
                logger.d("g");
                logger.b(4, null, "editTask: onSuccess");
                ((CardsListFragment) this.presenter.view).onLoadStarted();
                CardsListPresenter presenter = this.presenter;
                CardModel card = this.model;
                TaskModel updatedTask = result.getUpdatedTask();
                // Moves the task from uncompleted to completed under the presenter's lock. If its
                // id is not among the uncompleted tasks, for example because it was already moved,
                // neither list changes.
                synchronized(presenter) {
                    int taskIndex = ImageFileHelper.indexOfTaskId(card.getUncompletedTasks(), updatedTask.getId());
                    if (taskIndex != -1) {
                        card.getUncompletedTasks().remove(taskIndex);
                        card.getCompletedTasks().add(updatedTask);
                    }

                }

                ((CardsListFragment) this.presenter.view).updateCardInList(this.model);
                CardModel updatedCard = this.model;
                // Example: 0 remaining with title "" and subtitle null opens the dialog, since
                // TextUtils.isEmpty is true for both; a title of "Groceries" skips it.
                int tasksRemaining = result.getTasksRemaining();
                // A card left without tasks, title and subtitle may be discarded or kept
                if(tasksRemaining == 0 && (TextUtils.isEmpty(updatedCard.getTitle())) && (TextUtils.isEmpty(updatedCard.getSubtitle()))) {
                    CardsListFragment fragment = (CardsListFragment) this.presenter.view;
                    CardModel emptyCard = this.model;
                    i.f_2 builder = new i.f_2(fragment.getContext(), R.style.RedesignedDialogTheme);
                    builder.a(R.string.card_common_no_tasks_dialog_message);
                    // Discard maps to mode 0 (delete) and keep maps to mode 1 (placeholder title)
                    // of CardDialogClickListener.
                    i.f_2 configured = builder.setPositiveButton(R.string.discard, new CardDialogClickListener(fragment, emptyCard, 0)).setNegativeButton(R.string.keep, new CardDialogClickListener(fragment, emptyCard, 1));
                    configured.a.m = false;
                    // Stored on the fragment so that onPause can dismiss it.
                    fragment.dialog = configured.create();
                    // The completed-task snackbar with the undo token still follows, whether or
                    // not this dialog opened.
                    fragment.dialog.show();
                }

                ((CardsListFragment) this.presenter.view).showTaskCompletedMessage(result.getUndoToken());
                return;
            }
        }
    }

}
