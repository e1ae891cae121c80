/*
 * Shows the cards list and applies each card result by posting CardChangeRunnable to a handler
 * made in onCreateView, which edits the presenter's and the view's items together. The activity's
 * progress indicator is shown by onSent and hidden by onLoadStarted. Both reach it through the
 * callback that onAttach sets and onDetach clears. A completed task shows an undo snackbar and a
 * survey. A card details screen opened with request 1339 may show a result snackbar when it
 * returns.
 */
package cards;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.ixtalia.api.common.model.card.CardModel;
import com.ixtalia.domain.common.BaseModel;
import com.ixtalia.preferences.Preferences;

import d9.u_2;

import nz.k;

import helpers.ImageFileHelper;

import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.common.recycler.BaseListFragment;
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent;
import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.data.source.backend.tasks.Tasks;
import uk.co.lanridor.data.source.backend.undo.Undo;
import uk.co.lanridor.data.source.nps.WootricViewer;
import uk.co.lanridor.data.source.nps.WootricViewerModule;
import uk.co.lanridor.data.source.nps.WootricViewerModule_ProvideViewerFactory;
import uk.co.lanridor.screen.cards.redesigned.activity.CardsListActivity;
import uk.co.lanridor.screen.common.CardViewHolder;
import uk.co.lanridor.usecase.cards.DeleteCardUseCase;
import uk.co.lanridor.usecase.cards.LoadCardsUseCase;
import uk.co.lanridor.usecase.cards.UpdateCardUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.tasks.UpdateTaskUseCase;
import uk.co.lanridor.usecase.undo.UndoUseCase;

import adapters.ListItemBinder;
import ixnevio.AdviceUtils;
import app.ui.base.ItemBinder;
import cardlist.CardsListActivityCallback;
import session.SessionComponent;
import extras.IntentExtras;
import app.di4.SnackbarUtils;
import app.ui.listeners2.ClickActionListener;
import app.chat.ui.SimpleCompletionListener;

/**
 * Card list screen. It wires its presenter and use cases by hand and forwards list changes through
 * a handler on the activity's main looper.
 */
public class CardsListFragment extends BaseListFragment<CardViewHolder, BaseModel, SimpleCompletionListener> implements CardsListView {

    /**
     * Shows the survey after each completed task; made in onCreate.
     */
    public WootricViewer viewer;
    /**
     * The no-tasks dialog from CardUpdateObserver, kept so that onPause can dismiss it if it is
     * still showing.
     */
    public i.g_2 dialog;
    /**
     * Null until onCreateView runs with an activity; until then updateCardInList drops updates.
     */
    public Handler handler;
    /**
     * Set in onAttach and cleared in onDetach. Callers cast it to CardsListActivity to reach the
     * progress indicator.
     */
    public CardsListActivityCallback callback;
    /**
     * Built in onCreate, so getPresenter returns null before that.
     */
    public CardsListPresenter presenter;

    @Override public final ItemBinder createAdapter() {
        // The binder keeps this fragment as its target; TaskActionListener casts that target back
        // to CardsListFragment to reach the presenter.
        return new ListItemBinder(11, this);
    }

    @Override public final u_2 createItemDecoration() {
        return null;
    }

    @Override public final SimpleCompletionListener getPresenter() {
        return this.presenter;
    }

    public final void updateCardInList(CardModel model) {
        Handler handler = this.handler;
        // A null handler (onCreateView not run yet, or run without an activity) drops the change.
        if (handler != null) {
            handler.post(new CardChangeRunnable(this, model, 0));
        }
    }

    public final void showTaskCompletedMessage(String undoToken) {
        String message;
        // A fresh Paint is used only to ask whether the default font has the glyph.
        Paint paint = new Paint();
        // Use the message with the thumbs-up emoji only when the font can draw it
        if (paint.hasGlyph("\uD83D\uDC4D")) {
            message = this.getString(R.string.card_details_task_completed);
            ClickActionListener undoAction = new ClickActionListener(8, this, undoToken);
            ImageFileHelper.showActionSnackbar("RedesignedCardsListFrag", this.rootView, message, undoAction);
        }
        else {
            message = this.getString(R.string.card_details_task_completed_alt);
            ClickActionListener undoAction = new ClickActionListener(8, this, undoToken);
            ImageFileHelper.showActionSnackbar("RedesignedCardsListFrag", this.rootView, message, undoAction);
        }

        // The notification and the survey follow either message; the survey gets the user's email
        // from Preferences.
        SnackbarUtils.notifyTaskCompleted(this.getContext());
        this.viewer.showSurvey(Preferences.INSTANCE.getUserEmail(), "10.3.1", "Task Resolved");
    }

    /**
     * Hides the activity's progress indicator, and each result observer calls it first. The cast
     * needs callback to be set, so it works only between onAttach and onDetach.
     */
    @Override public final void onLoadStarted() {
        ((CardsListActivity) this.callback).getScreen().getProgressIndicator().hide();
    }

    @Override public final void onLoadError(Throwable error) {
        ErrorHelper.showErrorSnackbar("RedesignedCardsListFrag", this.rootView, this.getActivity(), error);
    }

    @Override public final void onLoaded() {
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1339 is the request code used when opening card details
        if (requestCode == 1339) {
            // Within that request, only result code 303 shows the result snackbar; its action gets
            // the returned intent.
            if (resultCode == 303) {
                ImageFileHelper.showResultSnackbar("RedesignedCardsListFrag", this.rootView, new ClickActionListener(7, this, data));
            }
        }
    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        // The activity's class is checked, not the context. Any other activity ends attachment
        // with a RuntimeException.
        if (CardsListActivityCallback.class.isAssignableFrom(this.getActivity().getClass())) {
            this.callback = (CardsListActivityCallback) this.getActivity();
            return;
        }
        throw new RuntimeException(context + " must implement CardsListActivityCallback");
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two arguments pick the list for the owner id: a team owner's cards (TEAM) or a
        // user's cards (USER).
        boolean isTeamOwner = IntentExtras.getBoolean(this.getArguments(), "IS_TEAM_AN_OWNER");
        long ownerId = IntentExtras.getLong(this.getContext(), "OWNER_ID", this.getArguments());
        LoadCardsUseCase.Assignee assignee = isTeamOwner ? LoadCardsUseCase.Assignee.TEAM : LoadCardsUseCase.Assignee.USER;

        BackendRepositoryComponent component = ((LanriDor) this.getActivity().getApplication()).getBackendRepositoryComponent();
        SessionComponent sessionComponent = ((LanriDor) this.getActivity().getApplication()).getSessionComponent();
        FragmentActivity activity = this.requireActivity();
        WootricViewerModule viewerModule = new WootricViewerModule(activity);
        // Each use case gets its own KeepSessionUseCase from the session component. The three card
        // use cases take Cards from AdviceUtils, while the task and undo ones take repositories
        // straight from the backend component.
        KeepSessionUseCase loadSession = sessionComponent.keepSessionUseCase();
        Cards loadCards = AdviceUtils.getCards(loadSession, component);
        LoadCardsUseCase loadCardsUseCase = new LoadCardsUseCase(loadSession, loadCards, assignee, ownerId);
        KeepSessionUseCase deleteSession = sessionComponent.keepSessionUseCase();
        Cards deleteCards = AdviceUtils.getCards(deleteSession, component);
        DeleteCardUseCase deleteCardUseCase = new DeleteCardUseCase(deleteSession, deleteCards);
        KeepSessionUseCase updateSession = sessionComponent.keepSessionUseCase();
        Cards updateCards = AdviceUtils.getCards(updateSession, component);
        UpdateCardUseCase updateCardUseCase = new UpdateCardUseCase(updateSession, updateCards);
        KeepSessionUseCase taskSession = sessionComponent.keepSessionUseCase();
        k.k(taskSession);
        Tasks tasks = component.tasks();
        k.k(tasks);
        UpdateTaskUseCase updateTaskUseCase = new UpdateTaskUseCase(taskSession, tasks);
        KeepSessionUseCase undoSession = sessionComponent.keepSessionUseCase();
        k.k(undoSession);
        Undo undo = component.undo();
        k.k(undo);
        UndoUseCase undoUseCase = new UndoUseCase(undoSession, undo);
        // The presenter exists only after all five use cases are built.
        this.presenter = new CardsListPresenter(this, loadCardsUseCase, deleteCardUseCase, updateCardUseCase, updateTaskUseCase, undoUseCase);
        this.viewer = WootricViewerModule_ProvideViewerFactory.provideViewer(viewerModule);
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.getActivity() != null) {
            // The handler is bound to the activity's main looper, so card updates are queued
            // whether or not the decor view is attached yet.
            this.handler = new Handler(this.getActivity().getMainLooper());
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public final void onDetach() {
        // Cleared so that the fragment holds no reference to the activity after detaching.
        this.callback = null;
        super.onDetach();
    }

    @Override public final void onPause() {
        // Only a dialog that is still showing is dismissed; the field keeps the dialog.
        Dialog current = this.dialog;
        if (current != null && (current.isShowing())) {
            this.dialog.dismiss();
        }

        super.onPause();
    }

    @Override public void onRefreshStarted() {
    }

    @Override public final void onEmpty() {
        // Called when loading yields no cards; shows the two-part empty message.
        this.showNoDataMessage(R.string.home_no_cards_top, R.string.home_no_cards_bottom);
    }

    /**
     * Shows the progress indicator; callers pair it with onLoadStarted when their request
     * finishes.
     */
    @Override public final void onSent() {
        ((CardsListActivity) this.callback).getScreen().getProgressIndicator().show();
    }

    @Override public final void onTypingStopped() {
    }

    /**
     * ActionObserver calls this when an undo finished either way: it hides the indicator that
     * undoTask showed.
     */
    public final void showProgress() {
        onLoadStarted();
    }

    /** Hides the loading indicator (the same as onLoadStarted). */
    public final void hideLoading() {
        onLoadStarted();
    }

    /** The undo failed. */
    public final void showError(Throwable error) {
        onLoadError(error);
    }

}
