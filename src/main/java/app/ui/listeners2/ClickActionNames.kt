package app.ui.listeners2

import android.view.View
import ixnevio.ArchivedAdvicePresenter
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity
import uk.co.lanridor.screen.ixnevio.details.fragment.ArchivedAdviceDetailsFragment
import uk.co.lanridor.usecase.undo.UndoUseCase
import viewmodel.DocsFileViewerViewModel

// Names ClickActionListener reads on other screens, joined to what those screens hold.

/** The card list's undo (card deleted, task completed): sends the undo token. */
internal fun app.cards2.CardsListPresenter.undoShare(undoToken: String?) = undoCardDelete(undoToken)

// The archived advice screen's presenter is set in onCreate, before any click can arrive.

internal val ArchivedAdvicePresenter?.detailsView: ArchivedAdviceDetailsFragment get() = this!!.view!!

internal val ArchivedAdvicePresenter?.undoUseCase: UndoUseCase get() = this!!.undo

internal val ArchivedAdvicePresenter?.schedulers: threading.SchedulerProvider get() = this!!.schedulers

internal val ArchivedAdvicePresenter?.disposables: disposables.CompositeDisposable get() = this!!.disposables

/** The docs viewer's view model is a delegated property: value is the model itself. */
internal val DocsFileViewerViewModel.value: DocsFileViewerViewModel get() = this

/** The card list presenter behind the list fragment's presenter getter. */
internal fun app.chat.ui.SimpleCompletionListener.undoShare(undoToken: String?) =
    (this as app.cards2.CardsListPresenter).undoCardDelete(undoToken)

/** The chat presenter runs its work on the io scheduler and delivers on the main thread. */
internal val app.chat.presenter.ChatFragmentPresenter.schedulers: scheduling.SchedulerProvider
    get() = scheduling.SchedulerProvider()

/** A task's text clicked: the card handler gets the holder's card and the task. */
internal fun app.chat.CardTaskListener.onClick(view: View?, task: com.ixtalia.domain.common.BaseModel) = onItemPair(task, task)
