/*
 * Drives the cards list of one user or team, loading items through ListLoadingPresenter. It starts
 * the create, undo and patient-notes requests, each time calling onSent on the fragment, running
 * the use case and handing the result to an observer that updates the fragment. Card deletes, card
 * updates and task completions are started from CardDialogClickListener and
 * TaskCompletionListener, which use this presenter's use cases and subscriptions. After a failed
 * load it can poll the connection on a main-looper handler, and onComplete2 drops any poll still
 * pending.
 */
package app.cards2;

import com.ixtalia.api.common.model.card.CardModel;

import java.util.List;

import ixnevio.AdviceUtils;

import app.chat.ClientSettings;
import app.chat.ListLoadingPresenter;
import app.chat.MultiTaskHandler;
import app.chat.ui.SimpleCompletionListener;

import uk.co.lanridor.common.recycler.BaseListFragment;
import uk.co.lanridor.data.model.ui.CardsSortModel;
import uk.co.lanridor.data.model.ui.EmptyCardModel;
import uk.co.lanridor.data.model.usecase.cards.CreateCardParams;
import uk.co.lanridor.usecase.cards.CreateCardUseCase;
import uk.co.lanridor.usecase.cards.DeleteCardUseCase;
import uk.co.lanridor.usecase.cards.LoadCardsUseCase;
import uk.co.lanridor.usecase.cards.UpdateCardUseCase;
import uk.co.lanridor.usecase.common.UpdatePatientNotesFromLocalUseCase;
import uk.co.lanridor.usecase.tasks.UpdateTaskUseCase;
import uk.co.lanridor.usecase.undo.UndoUseCase;

import zp.t_2;

public final class CardsListPresenter extends ListLoadingPresenter implements SimpleCompletionListener, patientscontract.PatientsScreenPresenter {

    public static final int DEFAULT_TYPE = 0;

    public final cq.a_2 subscriptions2 = new cq.a_2();
    /**
     * ownerId is a team id when isTeam is true and a user id otherwise; createCard sets it on the
     * new card to match.
     */
    public final boolean isTeam;
    public final long ownerId;
    public final CreateCardUseCase createCardUseCase;
    public final DeleteCardUseCase deleteCardUseCase;
    public final UpdateCardUseCase updateCardUseCase;
    public final UpdateTaskUseCase updateTaskUseCase;
    public final UndoUseCase undoUseCase;
    public final UpdatePatientNotesFromLocalUseCase updatePatientNotesUseCase;
    /**
     * Checked before the patient-notes update and by the connection poll.
     */
    public final ClientSettings networkChecker;
    public final MultiTaskHandler appSettings;
    /** Runs the connection checks; onComplete2 drops those still waiting. */
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    public CardsListPresenter(CardsListFragment callback, boolean isTeam, long ownerId, LoadCardsUseCase useCase, CreateCardUseCase createCardUseCase, DeleteCardUseCase deleteCardUseCase, UpdateCardUseCase updateCardUseCase, UpdateTaskUseCase updateTaskUseCase, UndoUseCase undoUseCase, UpdatePatientNotesFromLocalUseCase updatePatientNotesUseCase, ClientSettings networkChecker, MultiTaskHandler appSettings) {
        super(callback, useCase);
        this.isTeam = isTeam;
        this.ownerId = ownerId;
        this.createCardUseCase = createCardUseCase;
        this.deleteCardUseCase = deleteCardUseCase;
        this.updateCardUseCase = updateCardUseCase;
        this.updateTaskUseCase = updateTaskUseCase;
        this.undoUseCase = undoUseCase;
        this.updatePatientNotesUseCase = updatePatientNotesUseCase;
        this.networkChecker = networkChecker;
        this.appSettings = appSettings;
    }

    @Override
    public final List processItems(List items) {
        // the sort header and empty card are added only on the first load
        if (this.items == null) {
            // The check is on this.items, the list the presenter already holds, not on the
            // argument; the sort model and the empty card then take positions 0 and 1, so three
            // loaded cards become five items.
            items.add(0, new CardsSortModel());
            items.add(1, new EmptyCardModel());
        }
        return items;
    }

    public void createCard() {
        ((BaseListFragment) callback).onSent();
        CardModel card = new CardModel();
        if (isTeam) {
            card.setTeamId(ownerId);
        } else {
            card.setUserId(ownerId);
        }
        // The new card has no other fields set; CardOperationObserver mode 1 opens its details
        // screen with the id the use case returns.
        CreateCardParams params = new CreateCardParams(card, isTeam, ownerId, false);
        t_2<CardModel> use = createCardUseCase.run(params);
        t_2 scheduled = AdviceUtils.observeOnMain(disposables, use.h(wq.e_2.c));
        CardOperationObserver subscription = new CardOperationObserver(this, 1);
        scheduled.f(subscription);
        subscriptions.a(subscription);
    }

    public void undoCardDelete(String undoToken) {
        ((BaseListFragment) callback).onSent();
        zp.b_2 use = undoUseCase.run(undoToken);
        zp.b_2 scheduled = use.j(wq.e_2.c).f(bq.b_2.a());
        UndoObserver s = new UndoObserver(this, 0);
        scheduled.h(s);
        subscriptions.a(s);
    }

    public void updatePatientNotes() {
        // Without a network, the notes update is skipped and the list is reloaded through refresh,
        // with no onSent call.
        if (!networkChecker.isNetworkAvailable()) {
            refresh();
            return;
        }
        ((BaseListFragment) callback).onSent();
        zp.b_2 use = updatePatientNotesUseCase.run("CardsListPresenter");
        zp.s_2 ioScheduler = wq.e_2.c;
        // The work runs on the io scheduler and, like the other calls here, the result is
        // delivered on bq.b_2.a().
        zp.b_2 scheduled = use.j(ioScheduler).f(bq.b_2.a());
        // UndoObserver mode 1 reloads the list both on completion and on error, so a failed notes
        // update still ends in a refresh.
        UndoObserver s = new UndoObserver(this, 1);
        scheduled.h(s);
        subscriptions.a(s);
    }

    /**
     * After a failed load: checks the connection every three seconds and reloads the list once it
     * is back, until the screen pauses (its resume reloads the list, and a failed load polls again).
     */
    public void pollForConnectionChanges() {
        // The same anonymous runnable reposts itself, so each call keeps at most one check
        // pending; calling this twice starts two separate chains.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (networkChecker.isConnected()) {
                    refresh();
                } else {
                    handler.postDelayed(this, 3000L);
                }
            }
        }, 3000L);
    }

    @Override
    public void onComplete2() {
        super.onComplete2();
        subscriptions2.d();
        // Passing null removes every pending runnable and message on this handler, which stops any
        // connection poll.
        handler.removeCallbacksAndMessages(null);
    }

    /** Whether Home's patients page, which this list fills, is the one shown. */
    public boolean pageShown;

    @Override
    public void onPageShown() {
        pageShown = true;
    }

    @Override
    public void onPageHidden() {
        pageShown = false;
    }
}
