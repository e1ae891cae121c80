/*
 * Handles the two asynchronous results behind an archived-advice details screen, chosen by kind.
 * The advice record sets the presenter's title, team fields and participant ids, then starts the
 * message load and subscribes to live chat events. A map of user statuses replaces the presenter's
 * status cache and updates each message's sender availability and star, then the entries are
 * copied to the view. All writes go to fields of the shared presenter, and the view is touched
 * only while the presenter holds one. Errors are logged, and only the advice-record kind also
 * hides progress and shows the error.
 */
package ixnevio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.chat.DispatchingHandler;

import chat.ChatCallbacks;

import consumers.ResultConsumer;

import disposables.CompositeDisposable;

import app.log.Logger2;

import operators.ObservableWrapper;

import app.cache.ListenerRegistry;

import io.reactivex.Observable;

import support.Helpers;

import text.StringUtils;

import app.scheduler.Schedulers;

import uk.co.lanridor.data.model.backend.users.UserStatus;
import uk.co.lanridor.data.model.ui.Availability;
import uk.co.lanridor.data.model.ui.BaseChatEntryModel;
import uk.co.lanridor.data.model.ui.MessageModel;
import uk.co.lanridor.data.model.ui.chat.advice.AdviceModel;
import uk.co.lanridor.zaldemex.MimChangeEvent;
import uk.co.lanridor.screen.ixnevio.details.fragment.ArchivedAdviceDetailsFragment;
import uk.co.lanridor.usecase.teams.ResultMapper;

import app.schedulers.IoSchedulers;

// Kind 0 handles the advice chat data, any other kind the user statuses.
public final class ArchivedAdviceObserver extends io.reactivex.observers.b_2 {
    /**
     * Shared target of every update; apart from kind, the observer keeps no data of its own.
     */
    public final ArchivedAdvicePresenter presenter;
    public final int kind;

    public ArchivedAdviceObserver(ArchivedAdvicePresenter presenter, final int kind) {
        super();
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object t) {
        // kind fixes the cast of t: AdviceModel for 0, otherwise a Map from sender id to
        // UserStatus; a mismatched type throws ClassCastException.
        switch (kind) {
            case 0: {
                AdviceModel adviceModel = (AdviceModel) t;
                Logger2 instance = ListenerRegistry.defaultListener;
                instance.tag("ArchivedAdviceDetailsPr");
                instance.log(4, null, "loadTelneRixData: onSuccess");
                String tips = adviceModel.getTeam().getPublicDetails().getTips();
                ArchivedAdvicePresenter presenter = this.presenter;
                boolean blank = StringUtils.isBlank(tips);
                String str = tips;
                // A tips string judged blank by StringUtils.isBlank falls back to
                // presenter.ownerEmail as the title.
                if (blank) {
                    str = presenter.ownerEmail;
                }
                presenter.adviceTitle = str;
                presenter.requestorCount = adviceModel.getTeam().getAvatar();
                presenter.requestorRole = adviceModel.getTeam().getName();
                // The ids are copied into a new list, so appending the requestor leaves the
                // model's own list unchanged.
                presenter.entries = new ArrayList<>(adviceModel.getUserIds());
                Long requestorId = adviceModel.getRequestorId();
                // Adds the requestor only when absent, so it appears once: ids [5, 9] with
                // requestor 9 stay [5, 9], and with requestor 7 they become [5, 9, 7].
                if (!presenter.entries.contains(requestorId)) {
                    presenter.entries.add(requestorId);
                }
                ArchivedAdviceDetailsFragment view = presenter.view;
                if (view != null) {
                    view.hideProgress();
                }
                // Message loading starts only after entries is filled; LoadMessagesObserver later
                // passes presenter.entries to the user-status request.
                presenter.loadMessages(0);
                CompositeDisposable compositeDisposable = presenter.disposables;
                Observable<MimChangeEvent> events = presenter.chatEventPublisher.run();
                ChatCallbacks callbacks = presenter.callbacks;
                DispatchingHandler eventHandler = new DispatchingHandler(20, callbacks);
                // Chat events first pass through a DispatchingHandler built with 20 and the
                // presenter's callbacks, then are subscribed on the event scheduler and delivered
                // on the main scheduler.
                Observable observable = new ObservableWrapper(events, eventHandler, 0);
                presenter.schedulers.getClass();
                Observable observableCompose = observable.subscribeOn(IoSchedulers.EventScheduler).observeOn(Schedulers.mainScheduler());
                DispatchingHandler onEvent = new DispatchingHandler(21, presenter);
                ResultMapper resultMapper = new ResultMapper(28);
                ResultConsumer observer = new ResultConsumer(onEvent, resultMapper);
                observableCompose.subscribe(observer);
                // The consumer routes results to the presenter through DispatchingHandler 21 and
                // ResultMapper 28. It is held in the presenter's disposables alongside the other
                // subscriptions.
                compositeDisposable.add(observer);
                return;
            }
            default: {
                Map it2 = (Map) t;
                Logger2 instance2 = ListenerRegistry.defaultListener;
                instance2.tag("ArchivedAdviceDetailsPr");
                instance2.log(4, null, "getUsersStatuses: onSuccess");
                ArchivedAdvicePresenter presenter = this.presenter;
                HashMap hashMap = presenter.userStatuses;
                // Clearing before putAll drops the statuses of users missing from the new map
                // instead of keeping stale ones.
                hashMap.clear();
                hashMap.putAll(it2);
                // Only MessageModel entries get a sender status; other entry types pass through
                // unchanged.
                for (BaseChatEntryModel baseChatEntryModel : (ArrayList<BaseChatEntryModel>) presenter.chatEntries) {
                    if (baseChatEntryModel instanceof MessageModel) {
                        MessageModel messageModel = (MessageModel) baseChatEntryModel;
                        // Availability and star are read from the same map entry, whose value is
                        // cast to UserStatus.
                        if (it2.containsKey(messageModel.getSenderBackendId())) {
                            messageModel.setSenderAvailability(((UserStatus) it2.get(messageModel.getSenderBackendId())).getStatus());
                            messageModel.setStarred(((UserStatus) it2.get(messageModel.getSenderBackendId())).getStarred());
                        } else {
                            // A sender absent from the map is marked UNAVAILABLE and unstarred
                            // rather than keeping its previous values.
                            Helpers.warn("ArchivedAdviceDetailsPr", "updateUserStatuses: status not found for user (maybe was removed from conversation/team): " + messageModel.getSenderBackendId());
                            messageModel.setSenderAvailability(Availability.UNAVAILABLE);
                            messageModel.setStarred(false);
                        }
                    }
                }
                // The view's own list is cleared and refilled from the presenter's entries, not
                // shared with them, and then the whole adapter is refreshed.
                ArchivedAdviceDetailsFragment view = presenter.view;
                if (view != null) {
                    ArrayList chatEntries = presenter.chatEntries;
                    ArrayList viewEntries = view.chatEntries;
                    viewEntries.clear();
                    viewEntries.addAll(chatEntries);
                    view.adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (kind) {
            case 0: {
                Logger2 instance = ListenerRegistry.defaultListener;
                instance.tag("ArchivedAdviceDetailsPr");
                instance.log(6, e, "loadTelneRixData: onError ");
                ArchivedAdvicePresenter presenter = this.presenter;
                ArchivedAdviceDetailsFragment view = presenter.view;
                // Progress is hidden and the error is shown only with a view attached; without one
                // the failure is only logged.
                if (view != null) {
                    view.hideProgress();
                    presenter.view.showError(e);
                }
                return;
            }
            default: {
                // Status failures leave userStatuses and every message's availability as they
                // were.
                Logger2 instance2 = ListenerRegistry.defaultListener;
                instance2.tag("ArchivedAdviceDetailsPr");
                instance2.log(6, e, "getUsersStatuses: onError: ");
                return;
            }
        }
    }

}
