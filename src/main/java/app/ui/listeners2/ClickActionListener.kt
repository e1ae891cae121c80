/*
 * Turns one View.OnClickListener class into many behaviours. Each instance fixes an action code
 * and two untyped objects when it is built, and onClick maps the code to a private handler that
 * casts those objects to the types it needs. The handlers fall into a few groups. Undo flows read
 * an undo token from a result Intent and run an undo use case through a presenter. Delete prompts
 * for file viewers open an AlertDialog with confirm and dismiss listeners. Others open a user
 * profile, or pass a task, component name or menu action on and then dismiss a dialog or sheet.
 * Nothing is kept between clicks, so whoever builds the listener must pass the target and extra
 * pair that matches the code.
 */
package app.ui.listeners2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import bottomsheet.BottomSheetMenu
import app.chat.presenter.UndoCardObserver
import app.cards2.CardsListFragment
import app.chat.presenter.ChatUndoObserver
import app.compose.content.ConfirmDialogClickListener
import app.extensions.getStringResultArgument
import app.menu.MenuAction
import app.mute.MuteNotificationOption
import app.navigation.startActivity
import app.share.ShareTargetAdapter
import app.ui.listeners.DialogDismissListener
import com.ixtalia.api.common.model.task.TaskModel
import com.ixtalia.share.view.DocsFileViewerActivity
import com.ixtalia.share.view.PDFsFileViewerActivity
import io.branch.referral.validators.IntegrationValidatorDialogRowItem
import kotlin.jvm.internal.w_2
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.UserModel
import uk.co.lanridor.screen.ixnevio.details.fragment.ArchivedAdviceDetailsFragment
import uk.co.lanridor.screen.cards.redesigned.activity.CardsListActivity
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment
import uk.co.lanridor.screen.common.TaskViewHolder
import uk.co.lanridor.screen.common.mutenotifications.MuteNotificationsDialog
import uk.co.lanridor.screen.common.redesigned.RedesignedTaskViewHolder
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity
import uk.co.lanridor.screen.userprofile.UserProfileActivity

/**
 * Click listener shared by several screens; [action] selects the behaviour,
 * [target] and [extra] carry the objects it works on.
 */
public class ClickActionListener(
  val action: Int,
  val target: Any?,
  val extra: Any?
) : View.OnClickListener {
  /**
   * Codes 0 to 17 but 7 and 8 each pick one handler; any other value, negatives included, falls to
   * undoAssignmentAction. Each handler casts target and extra without checks, so a mismatched pair
   * throws ClassCastException on click.
   */
  override fun onClick(view: View?) {
    // Codes 7 and 8 have no branch of their own, so they reach undoAssignmentAction like any
    // unknown code.
    when (action) {
      0 -> progressAction()
      1 -> muteNotificationType()
      2 -> taskViewHolderClickAction()
      3 -> snackbarAction(view)
      4 -> cardsListFragmentUndoCardAction()
      5 -> cardsListFragmentShareAction()
      6 -> cardsListActivityUndoCardAction()
      9 -> openSettingsAction()
      10 -> chatBaseFragmentUndoCardAction()
      11 -> openUserProfileAction()
      12 -> showValidationDialogAction()
      13 -> openProfileAction()
      14 -> openResolvedActivityAction()
      15 -> taskViewHolderListenerAction2()
      16 -> deleteFileAction()
      17 -> deletePdfAction()
      else -> undoAssignmentAction()
    }
  }

  /**
   * Reads the assignee undo token from the result Intent's extras and shows progress. It then runs
   * undoUseCase on the presenter's io scheduler, delivers results on its ui scheduler, and adds
   * the observer to the presenter's disposables.
   */
  private fun undoAssignmentAction() {
    val fragment = target as ArchivedAdviceDetailsFragment
    val intent = extra as Intent
    with(fragment.presenter) {
      // The cast is to nullable String, so a missing token is passed on to undoUseCase.run as null
      // rather than failing here.
      val token = fragment.context.getStringResultArgument("RESULT_ARG_ASSIGNEE_UNDO_TOKEN", intent.extras) as String?
      detailsView.showProgress()
      val completable = undoUseCase.run(token).subscribeOn(schedulers.io()).observeOn(schedulers.ui())
      // UndoCardObserver gets code 2 and the presenter here, while cardsListActivityUndoCardAction
      // passes code 0 to the same class.
      val observer = UndoCardObserver(2, this)
      completable.subscribe(observer)
      disposables.add(observer)
    }
  }

  /**
   * Unlike deleteFileAction, the file id is read from field c of extra. The dialog buttons use
   * ConfirmDialogClickListener code 2 and DialogDismissListener code 19.
   */
  private fun deletePdfAction() {
    val fragment = target as PDFsFileViewerActivity
    val docMeta = extra as w_2

    // The press is logged before the dialog is built, so every tap is counted, even when the user
    // then cancels.
    fragment.viewModel.fileViewMetrics.logButtonPress(
      "file_viewer_delete_button",
      "Delete File Button in File Viewer"
    )
    val fileId = docMeta.c as String?
    AlertDialog.Builder(fragment, R.style.RedesignedDialogTheme).apply {
      setMessage(R.string.file_delete_prompt_description)
      setTitle(R.string.file_delete_prompt_title)
      // Only the positive button receives fileId, so the deletion itself is left to
      // ConfirmDialogClickListener.
      setPositiveButton(R.string.ok, ConfirmDialogClickListener(fragment, fileId, 2))
      setNegativeButton(R.string.cancel, DialogDismissListener(19))
      create().show()
    }
  }

  /**
   * Here extra is the file id itself and the view model is reached through viewModel.value. Codes
   * 1 and 18 set these listeners apart from the PDF handler's.
   */
  private fun deleteFileAction() {
    val fragment = target as DocsFileViewerActivity
    val fileId = extra as String?

    fragment.viewModel.value.fileViewMetrics.logButtonPress(
      "file_viewer_delete_button",
      "Delete File Button in File Viewer"
    )

    AlertDialog.Builder(fragment, R.style.RedesignedDialogTheme).apply {
      setMessage(R.string.file_delete_prompt_description)
      setTitle(R.string.file_delete_prompt_title)
      setPositiveButton(R.string.ok, ConfirmDialogClickListener(fragment, fileId, 1))
      setNegativeButton(R.string.cancel, DialogDismissListener(18))
      create().show()
    }
  }

  private fun taskViewHolderListenerAction2() {
    val holder = target as TaskViewHolder
    val task = extra as TaskModel
    // The view argument is null, so the content click handler gets only the task.
    holder.contentClickHandler.onClick(null, task)
  }

  private fun openResolvedActivityAction() {
    val info = target as ResolveInfo
    val adapter = extra as ShareTargetAdapter
    val activityInfo = info.activityInfo
    // The component is named from the resolved activity's application package and activity class
    // name, and that name is what the adapter receives.
    val name = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
    adapter.onTargetSelected(name)
  }

  /**
   * The two profile handlers differ only in where the context comes from: teamT.value here,
   * navigator.value in openUserProfileAction.
   */
  private fun openProfileAction() {
    val fragment = target as EditTeamActivity
    val user = extra as UserModel
    with(fragment.teamT.value) {
      startActivity(context, UserProfileActivity.createIntent(context, user.identity))
    }
  }

  private fun showValidationDialogAction() {
    // The cast result is discarded. It only makes the call throw if target has another type.
    target as IntegrationValidatorDialogRowItem
    val context = extra as Context
    val builder = android.app.AlertDialog.Builder(context)
    builder.setMessage("null\n")
    val textView = TextView(context)
    // LinkMovementMethod makes links in the TextView respond to taps.
    textView.movementMethod = LinkMovementMethod.getInstance()
    textView.gravity = Gravity.CENTER_HORIZONTAL
    textView.text = Html.fromHtml("<a href=null</a>")
    builder.setView(textView)
    // Since the dialog is not cancelable, back presses and outside taps do not close it; only the
    // OK button with DialogDismissListener code 12 does.
    builder.setCancelable(false)
    builder.setPositiveButton("OK", DialogDismissListener(12))
    builder.create().show()
  }

  private fun openUserProfileAction() {
    val fragment = target as EditForumActivity
    val user = extra as UserModel
    with(fragment.navigator.value) {
      startActivity(context, UserProfileActivity.createIntent(context, user.identity))
    }
  }

  private fun chatBaseFragmentUndoCardAction() {
    val fragment = target as ChatBaseFragment
    val intent = extra as Intent
    with(fragment.presenter) {
      // Same steps as undoAssignmentAction, but progress goes through view.showProgress and the
      // observer is ChatUndoObserver with code 0.
      val token = fragment.context.getStringResultArgument("RESULT_ARG_ASSIGNEE_UNDO_TOKEN", intent.extras) as String?
      view.showProgress()
      val completable = undoUseCase.run(token).subscribeOn(schedulers.io()).observeOn(schedulers.ui())
      val observer = ChatUndoObserver(this, 0)
      completable.subscribe(observer)
      disposables.add(observer)
    }
  }

  private fun openSettingsAction() {
    val bottomSheetMenu = target as BottomSheetMenu
    val menuAction = extra as MenuAction
    // If isClicked already reads true, the click does nothing: the menu action does not run and
    // the sheet stays open.
    if (!bottomSheetMenu.isClicked.get()) {
      menuAction.onClick()
      bottomSheetMenu.dismiss()
    }
  }

  private fun cardsListActivityUndoCardAction(){
    val activity = target as CardsListActivity
    val intent = extra as Intent
    // The cast is to non-null String, so a missing token throws here, unlike the other
    // token-reading handlers, which accept null.
    val token = activity.getStringResultArgument(
      "RESULT_ARG_ASSIGNEE_UNDO_TOKEN", intent.extras
    ) as String
    with(activity.cardsListComponent.presenter()) {
      showProgress()
      val completable = undoUseCase.run(token).subscribeOn(wq.e_2.c).observeOn(bq.b_2.a())
      val observer = UndoCardObserver(0, this)
      completable.subscribe(observer)
      disposables.add(observer)
    }
  }

  /**
   * This handler and cardsListFragmentShareAction both end in presenter.undoShare. This one reads
   * the token from the Intent, while code 5 takes extra directly as the string.
   */
  private fun cardsListFragmentUndoCardAction(){
    val fragment = target as CardsListFragment
    val intent = extra as Intent
    fragment.presenter.undoShare(
      fragment.context.getStringResultArgument(
        "RESULT_ARG_ASSIGNEE_UNDO_TOKEN",
        intent.extras
      ) as String?
    )
  }

  private fun cardsListFragmentShareAction(){
    val fragment = target as CardsListFragment
    val view = extra as String?
    fragment.presenter.undoShare(view)
  }

  private fun snackbarAction(view: View?){
    val snackbar = target as com.google.android.material.snackbar.Snackbar
    val userProfileRoute = extra as View.OnClickListener
    // The wrapped listener gets the clicked view before the snackbar is dismissed.
    userProfileRoute.onClick(view)
    snackbar.dismiss()
  }

  private fun taskViewHolderClickAction(){
    val taskViewHolder = target as RedesignedTaskViewHolder
    val taskModel = extra as TaskModel
    taskViewHolder.clickListener.onClick(null, taskModel)
  }

  private fun muteNotificationType(){
    val muteNotificationsDialog = target as MuteNotificationsDialog
    val muteNotificationItem = extra as MuteNotificationOption
    // When muteListener is null, no duration is applied but the dialog is still dismissed.
    muteNotificationsDialog.muteListener?.setUnavailableDuration(muteNotificationItem.duration)
    muteNotificationsDialog.dismiss()
  }

  private fun progressAction(){
    val progressDialog = target as AlertDialog
    // The listener is optional. The dialog is dismissed first, and onComplete runs afterwards only
    // if a listener was given.
    val listener = extra as Callback?
    progressDialog.dismiss()
    listener?.onComplete()
  }
}
