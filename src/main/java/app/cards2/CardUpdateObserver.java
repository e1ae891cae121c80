/*
 * Receives the result of a card update (mode 0) or of a task being marked complete (any other
 * mode), and refreshes the card in the list through CardsListFragment.postCardUpdate. After a task
 * update it moves the task from the card's uncompleted list to its completed list and offers an
 * undo. When the card has nothing left, it also shows a dialog whose buttons use
 * CardDialogClickListener to discard or keep the card. On either kind of error, the card passed in
 * is posted back, so the list shows its state from before the request.
 */
package app.cards2;

import android.text.TextUtils;

import com.ixtalia.api.common.model.card.CardModel;
import com.ixtalia.api.common.model.task.TaskModel;

import helpers.ImageFileHelper;

import uk.co.lanridor.R;
import uk.co.lanridor.common.recycler.BaseListFragment;
import uk.co.lanridor.data.model.ui.UpdateTaskResultModel;

public final class CardUpdateObserver extends io.reactivex.observers.b_2 {

    public final int mode;
    public final CardsListPresenter presenter;
    /**
     * The card as it was shown when the request was made; it is posted back on error and, in task
     * mode, changed in place on success.
     */
    public final CardModel card;

    public CardUpdateObserver(CardsListPresenter presenter, CardModel card, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.card = card;
    }

    @Override
    public final void onSuccess(Object val) {
        // mode 0 follows a card update, any other mode a task update
        switch (mode) {
            case 0: {
                CardModel updatedCard = (CardModel) val;
                gm.b_2 logger = q20.a_2.a;
                logger.d("j");
                logger.b(4, null, "updateCard: onSuccess");
                ((BaseListFragment) presenter.callback).onLoadStarted();
                ((CardsListFragment) presenter.callback).postCardUpdate(updatedCard);
                break;
            }
            default: {
                UpdateTaskResultModel result = (UpdateTaskResultModel) val;
                gm.b_2 logger = q20.a_2.a;
                logger.d("j");
                logger.b(4, null, "editTask: onSuccess");
                ((BaseListFragment) presenter.callback).onLoadStarted();
                TaskModel updatedTask = result.getUpdatedTask();
                // The move is done under the presenter's lock; a task id not found among the
                // uncompleted tasks (index -1) leaves both lists as they were, though the card is
                // still posted.
                synchronized (presenter) {
                    int index = ImageFileHelper.indexOfTaskId(card.getUncompletedTasks(), updatedTask.getId());
                    // For example, uncompleted tasks [7, 9] with task 9 done become [7], and task
                    // 9 is appended to the completed tasks.
                    if (index != -1) {
                        card.getUncompletedTasks().remove(index);
                        card.getCompletedTasks().add(updatedTask);
                    }
                }
                ((CardsListFragment) presenter.callback).postCardUpdate(card);
                // The count comes from the update result, not from the card's own lists;
                // TextUtils.isEmpty treats a null title or subtitle as empty.
                int tasksRemaining = result.getTasksRemaining();
                // a card left without tasks, title and subtitle asks whether to discard it
                if (tasksRemaining == 0 && TextUtils.isEmpty(card.getTitle()) && TextUtils.isEmpty(card.getSubtitle())) {
                    CardsListFragment fragment = (CardsListFragment) presenter.callback;
                    i.f_2 builder = new i.f_2(fragment.getContext(), R.style.RedesignedDialogTheme);
                    builder.a(R.string.card_common_no_tasks_dialog_message);
                    i.f_2 configured = builder.setPositiveButton(R.string.discard, new CardDialogClickListener(fragment, card, 0))
                            .setNegativeButton(R.string.keep, new CardDialogClickListener(fragment, card, 1));
                    configured.a.m = false;
                    (fragment.dialog = configured.create()).show();
                }
                // The undo offer is shown after every successful task update, whether or not the
                // dialog opened.
                String undoToken = result.getUndoToken();
                ((CardsListFragment) presenter.callback).showUndo(undoToken);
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
                logger.b(6, e, "updateCard: onError: ");
                ((BaseListFragment) presenter.callback).onLoadStarted();
                ((CardsListFragment) presenter.callback).onLoadError(e);
                ((CardsListFragment) presenter.callback).postCardUpdate(card);
                break;
            }
            default: {
                gm.b_2 logger = q20.a_2.a;
                logger.d("j");
                logger.b(6, e, "editTask: onError: ");
                ((BaseListFragment) presenter.callback).onLoadStarted();
                ((CardsListFragment) presenter.callback).onLoadError(e);
                ((CardsListFragment) presenter.callback).postCardUpdate(card);
                break;
            }
        }
    }
}
