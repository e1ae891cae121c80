package app.ui.listeners2

import android.view.View
import ixnevio.ArchivedAdvicePresenter
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity
import uk.co.lanridor.screen.ixnevio.details.fragment.ArchivedAdviceDetailsFragment
import uk.co.lanridor.usecase.undo.UndoUseCase
import viewmodel.DocsFileViewerViewModel

// Names ClickActionListener reads on other screens, joined to what those screens hold.

/** The card list's undo of a completed task (the snackbar's undo button): sends the undo token. */
internal fun cards.CardsListPresenter.dismissBottomSheetMenu(undoToken: String?) = undoTask(undoToken)

/** The card list's undo (card deleted, task completed): sends the undo token. */
internal fun app.cards2.CardsListPresenter.undoShare(undoToken: String?) = undoCardDelete(undoToken)

// The archived advice screen's presenter is set in onCreate, before any click can arrive.

internal val ArchivedAdvicePresenter?.detailsView: ArchivedAdviceDetailsFragment get() = this!!.view!!

internal val ArchivedAdvicePresenter?.undoUseCase: UndoUseCase get() = this!!.undo

internal val ArchivedAdvicePresenter?.schedulers: threading.SchedulerProvider get() = this!!.schedulers

internal val ArchivedAdvicePresenter?.disposables: disposables.CompositeDisposable get() = this!!.disposables

/** The edit screens' root view, whose context the profile screen is started from. */
internal val EditTeamActivity.teamT: Lazy<View> get() = lazy { window.decorView }

internal val EditForumActivity.navigator: Lazy<View> get() = lazy { window.decorView }

/** The docs viewer's view model is a delegated property: value is the model itself. */
internal val DocsFileViewerViewModel.value: DocsFileViewerViewModel get() = this
