/*
 * Receives a page of chat messages for the archived-advice presenter and disables
 * resolution-advice messages. It then passes the page through SearchTextUtils.insertDateDividers.
 * Mode 0 replaces the presenter's entries and refreshes the view; any other mode inserts the page
 * after the first entry and reloads the advice details. Either way, it applies user status to the
 * new messages and requests fresh statuses for all participant ids, which ArchivedAdviceObserver
 * kind 1 handles. A short page also triggers a history sync. Failures are only logged.
 */
package ixnevio;

import java.util.ArrayList;
import java.util.Map;

import disposables.CompositeDisposable;

import app.log.Logger2;

import app.cache.ListenerRegistry;

import io.reactivex.Single;

import scheduling.SchedulerProvider;

import app.team.search.SearchTextUtils;

import app.scheduler.Schedulers;

import uk.co.lanridor.data.model.backend.users.UserStatus;
import uk.co.lanridor.data.model.ui.BaseChatEntryModel;
import uk.co.lanridor.data.model.ui.MessageModel;
import uk.co.lanridor.screen.ixnevio.details.fragment.ArchivedAdviceDetailsFragment;
import uk.co.lanridor.usecase.mim.LoadMessagesUseCase;

import app.schedulers.IoSchedulers;

public final class LoadMessagesObserver extends io.reactivex.observers.b_2 {
    public final ArchivedAdvicePresenter presenter;
    // 0 replaces the shown entries, any other value inserts older ones.
    public final int loadMode;

    @Override
    public final void onSuccess(final Object t) {
        final LoadMessagesUseCase.ResponseValue responseValue = (LoadMessagesUseCase.ResponseValue) t;
        Logger2 logger2 = ListenerRegistry.defaultListener;
        logger2.tag("ArchivedAdviceDetailsPr");
        logger2.log(4, null, "loadMessages: onSuccess");
        ArrayList<BaseChatEntryModel> list = new ArrayList<BaseChatEntryModel>();
        for (final BaseChatEntryModel baseChatEntryModel : responseValue.getMessages()) {
            list.add(baseChatEntryModel);
            // Resolution-advice messages stay in the list but are switched off with
            // setEnabled(false).
            if (ArchivedAdvicePresenter.isResolutionAdvice(baseChatEntryModel)) {
                ((MessageModel) baseChatEntryModel).setEnabled(false);
            }
        }
        this.presenter.searchTextUtils.getClass();
        // Every size check below measures the list returned by insertDateDividers, not the raw
        // message count.
        final ArrayList<BaseChatEntryModel> list2 = SearchTextUtils.insertDateDividers(list);
        if (this.loadMode == 0) {
            this.presenter.chatEntries = list2;
            // Exactly 20 entries skips the tips step; any other size, smaller or larger, calls
            // addTipsForRequestorsIfMissing.
            if (list2.size() != 20) {
                this.presenter.addTipsForRequestorsIfMissing();
            }
            final ArchivedAdviceDetailsFragment view = this.presenter.view;
            if (view != null) {
                final ArrayList chatEntries = this.presenter.chatEntries;
                final ArrayList viewEntries = view.chatEntries;
                viewEntries.clear();
                viewEntries.addAll(chatEntries);
                view.adapter.notifyDataSetChanged();
            }
        }
        else {
            if (list2.size() != 20) {
                this.presenter.addTipsForRequestorsIfMissing();
            }
            // Inserting at index 1 keeps the presenter's first entry in front and needs
            // chatEntries to be non-empty, since ArrayList.addAll throws IndexOutOfBoundsException
            // for an index past its size.
            this.presenter.chatEntries.addAll(1, list2);
            this.presenter.loadAdviceDetails();
        }
        // Only this page's messages get applyUserStatus; earlier entries are refreshed when the
        // status request completes in ArchivedAdviceObserver.
        for (final BaseChatEntryModel baseChatEntryModel2 : list2) {
            if (baseChatEntryModel2 instanceof MessageModel) {
                this.presenter.applyUserStatus((MessageModel) baseChatEntryModel2);
            }
        }
        final ArrayList<Long> list3 = this.presenter.entries;
        final SchedulerProvider schedulerProvider = this.presenter.schedulers;
        final Logger2 instance = ListenerRegistry.defaultListener;
        instance.tag("ArchivedAdviceDetailsPr");
        instance.log(4, null, "getUsersStatuses");
        final CompositeDisposable disposables = this.presenter.disposables;
        final Single<Map<Long, UserStatus>> statuses = this.presenter.getUsersStatuses.run(list3);
        schedulerProvider.getClass();
        // Statuses for every id in presenter.entries are fetched on the IO scheduler and handled
        // on the main scheduler; the observer is kept in the presenter's disposables.
        final Single observeOn = statuses.subscribeOn(IoSchedulers.IoScheduler).observeOn(Schedulers.mainScheduler());
        final ArchivedAdviceObserver observer = new ArchivedAdviceObserver(this.presenter, 1);
        observeOn.subscribe(observer);
        disposables.add(observer);
        // This check uses < where the tips check uses !=: 25 entries add tips but skip the sync,
        // 12 entries do both, and 20 do neither.
        if (list2.size() < 20) {
            instance.tag("ArchivedAdviceDetailsPr");
            instance.log(3, null, "syncHistory");
            this.presenter.syncHistoricMessages.run(this.presenter.adviceId, true);
        }
    }

    public LoadMessagesObserver(final ArchivedAdvicePresenter presenter, final int loadMode) {
        super();
        this.presenter = presenter;
        this.loadMode = loadMode;
    }

    @Override
    public final void onError(final Throwable t) {
        // The presenter's entries and view stay as they were.
        final Logger2 instance = ListenerRegistry.defaultListener;
        instance.tag("ArchivedAdviceDetailsPr");
        instance.log(6, t, "loadMessages: onError: ");
    }
}
