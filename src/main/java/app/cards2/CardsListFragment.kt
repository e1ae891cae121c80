/*
 * Shows the cards list for a user or a team, using the shared list fragment with a cards adapter.
 * onCreate reads the owner arguments, builds the card, task, undo and patient-note use cases, and
 * hands them to a CardsListPresenter. onCreateView binds the main-thread handler that
 * postCardUpdate needs. Load and send errors show the no-network label, and task completion shows
 * a message with an action.
 */
package app.cards2

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.barcode.RowType
import app.cards.CardsHandler
import app.chat.ClientSettings
import app.chat.MultiTaskHandler
import app.chat.ui.SimpleCompletionListener
import app.di4.SnackbarUtils
import app.settings.ScopeProvider
import app.ui.base.ItemBinder
import app.ui.listeners2.ClickActionListener
import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.domain.common.BaseModel
import com.ixtalia.preferences.Preferences
import d9.DividerItemDecoration
import i.ProgressDialog
import j30.MessageRepository
import extras.IntentExtras
import rf.ComponentRegistry
import helpers.ImageFileHelper
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.common.recycler.BaseListFragment
import uk.co.lanridor.data.source.nps.WootricViewer
import uk.co.lanridor.data.source.nps.WootricViewerModule
import uk.co.lanridor.data.source.nps.WootricViewerModule_ProvideViewerFactory
import uk.co.lanridor.screen.common.CardViewHolder
import uk.co.lanridor.usecase.cards.CreateCardUseCase
import uk.co.lanridor.usecase.cards.DeleteCardUseCase
import uk.co.lanridor.usecase.cards.LoadCardsUseCase
import uk.co.lanridor.usecase.cards.RemoveCardLocalUseCase
import uk.co.lanridor.usecase.cards.UpdateCardUseCase
import uk.co.lanridor.usecase.common.UpdatePatientNotesFromLocalUseCase
import uk.co.lanridor.usecase.patients.RemovePatientLocalUseCase
import uk.co.lanridor.usecase.patients.UpdatePatientUseCase
import uk.co.lanridor.usecase.tasks.UpdateTaskUseCase
import uk.co.lanridor.usecase.undo.UndoUseCase

class CardsListFragment : BaseListFragment<CardViewHolder, BaseModel, SimpleCompletionListener>(), MessageSource {

  /**
   * The request code (1339) and the result code (303) must both match in onActivityResult before
   * its result message is shown.
   */
  companion object {
    private const val CARD_CREATED = 1339
    private const val CARD_UPDATED = 303
  }
  /**
   * This is null until onCreateView runs with an attached activity, and while it is null
   * postCardUpdate drops updates without posting them.
   */
  @JvmField var mainHandler: Handler? = null

  /**
   * This is assigned in onCreate, so getPresenter, onLoadError or onResume throw
   * UninitializedPropertyAccessException if they run before it.
   */
  private lateinit var presenter: CardsListPresenter
  /** The presenter, for the list's task and sort callbacks. */
  @JvmField
  var cardsListPresenter: CardsListPresenter? = null
  @JvmField var dialog: ProgressDialog? = null
  private val scope: ScopeProvider = ComponentRegistry.resolve(ScopeProvider::class.java)
  @JvmField
  var pendingBinding: RowType? = null
  private lateinit var wootricViewer: WootricViewer

  /**
   * Returning null leaves the list without item dividers.
   */
  override fun createItemDecoration(): DividerItemDecoration? {
    return null
  }

  override fun onTypingStopped() {}

  override fun getPresenter(): SimpleCompletionListener {
    return presenter
  }

  override fun createAdapter(): ItemBinder {
    return CardsHandler(29, this)
  }

  /**
   * Reaching the end of the list shows the empty-list message with the top and bottom no-cards
   * strings.
   */
  override fun onScrollToEnd() {
    showNoDataMessage(R.string.home_no_cards_top, R.string.home_no_cards_bottom)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    if (activity != null) {
      val activity = activity
      if (activity != null) {
        // The handler is bound to the activity's main looper, so postCardUpdate can
        // queue updates whether or not the decor view is attached yet.
        mainHandler = Handler(activity.mainLooper)
      }
    }
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The team flag picks the assignee: true loads the team's cards and false loads the user's,
    // and ownerId goes with it into both the loader and the presenter.
    val isTeamOwner = IntentExtras.readBoolean(arguments, "IS_TEAM_AN_OWNER")
    val ownerId = IntentExtras.readLong(context, "OWNER_ID", arguments)
    val assignee = if (isTeamOwner) LoadCardsUseCase.Assignee.TEAM else LoadCardsUseCase.Assignee.USER
    // Both components come from the application object, so this throws if the fragment is detached
    // or the application is not that class.
    val backendRepository = (activity!!.application as LanriDor).backendRepositoryComponent
    val appComponent = (activity!!.application as LanriDor).sessionComponent
    val wootricViewerModule = WootricViewerModule(requireActivity())
    val loadCardsUseCase = LoadCardsUseCase(appComponent.keepSessionUseCase(), backendRepository.cards(),
        assignee, ownerId)
    val createCardUseCase = CreateCardUseCase(appComponent.keepSessionUseCase(), backendRepository.cards())
    RemoveCardLocalUseCase(appComponent.keepSessionUseCase(), Preferences)
    UpdatePatientUseCase(appComponent.keepSessionUseCase(), backendRepository.patients())
    RemovePatientLocalUseCase(appComponent.keepSessionUseCase(), Preferences)
    // Each use case gets its own keep-session use case, and the patient-notes use case wraps fresh
    // update and remove use cases of its own.
    presenter = CardsListPresenter(this,
        isTeamOwner, ownerId, loadCardsUseCase, createCardUseCase,
        DeleteCardUseCase(appComponent.keepSessionUseCase(), backendRepository.cards()),
        UpdateCardUseCase(appComponent.keepSessionUseCase(), backendRepository.cards()),
        UpdateTaskUseCase(appComponent.keepSessionUseCase(), backendRepository.tasks()),
        UndoUseCase(appComponent.keepSessionUseCase(), backendRepository.undo()),
        UpdatePatientNotesFromLocalUseCase(appComponent.keepSessionUseCase(), Preferences,
            UpdatePatientUseCase(appComponent.keepSessionUseCase(), backendRepository.patients()),
            RemovePatientLocalUseCase(appComponent.keepSessionUseCase(), Preferences),
            UpdateCardUseCase(appComponent.keepSessionUseCase(), backendRepository.cards()),
            RemoveCardLocalUseCase(appComponent.keepSessionUseCase(), Preferences),
            MessageRepository.getInstance()),
        ClientSettings(LanriDor.instance), MultiTaskHandler(0, ClientSettings(LanriDor.instance)))
    cardsListPresenter = presenter
    wootricViewer = WootricViewerModule_ProvideViewerFactory.provideViewer(wootricViewerModule)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The action listener (kind 4) receives the returned intent, which may be null.
    if (requestCode == CARD_CREATED && resultCode == CARD_UPDATED) {
      ImageFileHelper.showResult("CardsListFragment", rootView, ClickActionListener(4, this, data))
    }
  }

  fun postCardUpdate(cardModel: CardModel) {
    if (mainHandler != null) {
      // Posting defers the change to the main looper, so a caller on any thread can hand over a
      // card model.
      mainHandler!!.post(CardListChangeRunnable(this, cardModel, 0))
    }
  }

  fun showTaskCompleted(completeMessage: String) {
    // If the default paint can draw that character, the main completed text is shown, otherwise
    // the alternative text; both carry completeMessage in the same kind 5 action.
    if (Paint().hasGlyph("\uD83D\uDC4D")) {
      ImageFileHelper.showMessage("CardsListFragment", rootView,
          getString(R.string.card_details_task_completed), ClickActionListener(5, this, completeMessage))
    } else {
      ImageFileHelper.showMessage("CardsListFragment", rootView,
          getString(R.string.card_details_task_completed_alt),
          ClickActionListener(5, this, completeMessage))
    }
    // After the message, the survey viewer is asked for its task-resolved survey for the stored
    // user email.
    SnackbarUtils.onTaskCompleted(context)
    wootricViewer.showSurvey(Preferences.userEmail, "10.3.1", "Task Resolved")
  }

  /** The task update's undo offer (CardUpdateObserver's name for showTaskCompleted). */
  fun showUndo(undoToken: String) = showTaskCompleted(undoToken)

  override fun onRefreshStarted() {}

  override fun onSendError(e: Throwable?) {
    // Network errors show the no-network label and then call onSent, the same call a kind 0
    // CallbackObserver makes on emission; any other error, including null, goes to the base
    // handling.
    if (e != null && ComponentRegistry.isNetworkError(e)) {
      topNoNetworkErrorLabel.visibility = View.VISIBLE
      onSent()
    } else super.onSendError(e)
  }

  override fun onLoadError(e: Throwable) {
    // Unlike onSendError, every load error shows the no-network label whatever its cause, and then
    // the presenter starts polling for connection changes.
    topNoNetworkErrorLabel.visibility = View.VISIBLE
    presenter.pollForConnectionChanges()
  }

  override fun onPause() {
    if (dialog != null && dialog!!.isShowing) {
      dialog!!.dismiss()
    }
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    // Patient notes are refreshed on each resume, as well as when a kind 0 CallbackObserver
    // completes.
    presenter.updatePatientNotes()
  }
}
