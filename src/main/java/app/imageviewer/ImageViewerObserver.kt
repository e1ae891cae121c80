/*
 * Renders image viewer state and carries out one-off viewer actions on the activity, with
 * actionType choosing the mode of b. Type 0 takes an ImageViewerState and syncs the toolbar title,
 * image, menu items, options bar, divider and progress bar with it. Every other type takes an
 * action and answers with a snackbar, a dialog, a launcher or finishing the activity; an action
 * matching no branch throws NoWhenBranchMatchedException. Dialog buttons route to ChatsFragment
 * listeners with distinct numbers, and the rename dialog is kept in the activity's shareDialog so
 * a later rename can cancel it.
 */
package app.imageviewer

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.r0_2
import com.squareup.picasso.d0_2
import com.squareup.picasso.j0_2
import dialogs.DialogBuilder
import extras.IntentExtras
import helpers.ImageFileHelper
import lazyinit.ScopedLazy
import app.compose.content.ConfirmDialogClickListener
import app.settings.ScopeProvider
import app.dispatch6.SearchTextWatcher
import uk.co.lanridor.R
import uk.co.lanridor.data.source.nps.WootricViewer
import uk.co.lanridor.screen.imageviewer.ImageViewerAction
import uk.co.lanridor.screen.imageviewer.ImageViewerActivity
import uk.co.lanridor.screen.imageviewer.ImageViewerResult

class ImageViewerObserver(
    private val viewer: ImageViewerActivity,
    private val actionType: Int
) : r0_2<Any?> {

    /**
     * The argument is cast unchecked, so a non-ImageViewerState in type 0, or a non-ViewerAction
     * otherwise, throws ClassCastException.
     */
    override fun b(t: Any?) {
        when (actionType) {
            0 -> {
                val imageViewerState = t as ImageViewerState
                val toolbar = viewer.toolbar
                val isOptionsBarVisible = imageViewerState.optionsBarVisible
                val file = imageViewerState.imageFile
                // A null title is shown as an empty toolbar title rather than keeping the previous
                // one.
                toolbar.title = imageViewerState.title ?: ""
                val isTitleEditable = imageViewerState.isTitleEditable
                // The toolbar's title is shown by its first TextView child
                val findFirst = viewer.toolbar.children.toList()
                    .firstOrNull { view -> view is TextView }
                // If the toolbar has no TextView child, no listener is set and the title does not
                // respond to clicks.
                if (findFirst != null) {
                    // A new listener is set on every render, so it always carries the latest
                    // isTitleEditable flag.
                    findFirst.setOnClickListener(
                        TitleClickListener(isTitleEditable, viewer)
                    )
                }
                // With a null imageFile nothing is loaded, and the image view keeps whatever it
                // last showed.
                if (file != null) {
                    val picasso = d0_2.d()
                    val uri = Uri.fromFile(file)
                    j0_2(picasso, uri, 0).a(viewer.imageView, null)
                }
                // The edit and select items are visible only while their state flags are true, so
                // ImageViewerEventHandler.onMenuItemClick can receive them only then.
                viewer.toolbar.menu.findItem(R.id.edit).isVisible =
                    imageViewerState.editButtonVisible
                viewer.toolbar.menu.findItem(R.id.select).isVisible =
                    imageViewerState.selectButtonVisible
                // The options bar and divider share optionsBarVisible and use GONE so they take no
                // space when hidden; setUp still runs with the options while the bar is hidden.
                viewer.optionsView.visibility = if (isOptionsBarVisible) View.VISIBLE else View.GONE
                viewer.optionsView.setUp(imageViewerState.imageViewerOptions)
                viewer.divider.visibility =
                    if (isOptionsBarVisible) View.VISIBLE else View.GONE
                // progressBar follows isLoading, which ImageViewerEventHandler sets to true when a
                // patient-card upload starts.
                viewer.progressBar.visibility =
                    if (imageViewerState.isLoading) View.VISIBLE else View.GONE
            }

            else -> {
                // A null action matches none of the branches and ends in the
                // NoWhenBranchMatchedException at the bottom.
                val action = t as ViewerAction?
                if (action is ImageViewerAction.EditImage) {
                    // Returns at once, so the edit case skips the rest of the chain.
                    viewer.editImageLauncher.launch(action.image)
                    return
                }
                ImageViewerActivity.companionMarker
                if (action is ImageViewerAction.Error) {
                    // Falls back to the common error string when the action carries no message.
                    viewer.showSnackbar(
                        action.message ?: viewer.getString(R.string.error_common_error)
                    )
                } else if (action is ImageViewerAction.PatientImageExported) {
                    viewer.showSnackbar(
                        viewer.getString(
                            R.string.successful_patient_export,
                            action.patientName
                        )
                    )
                } else if (action == MessageSource.SELECT_IMAGE) {
                    // Picking the image ends the viewer with EmptyParcelable.EMPTY as its result.
                    viewer.finishWithResult(EmptyParcelable.EMPTY)
                } else if (action is ImageViewerAction.ImageDeleted) {
                    viewer.finishWithResult(ImageViewerResult.ImageDeleted(action.image))
                } else if (action is ImageViewerAction.ImageEdited) {
                    viewer.finishWithResult(
                        ImageViewerResult.ImageEdited(
                            action.image,
                            action.editedPhotoPath
                        )
                    )
                } else if (action == MessageSource.SHOW_CONSENT_REMINDER) {
                    // The reminder's share button goes to ChatsFragment(viewer, 3); cancel only
                    // closes the dialog.
                    val builder = DialogBuilder(
                        viewer,
                        R.style.RedesignedDialogTheme
                    )
                    builder.setTitle(R.string.patient_consent_dialog_title)
                    builder.setMessage(R.string.patient_consent_reminder_dialog_description)
                    builder.setPositiveButton(
                        R.string.share,
                        ChatsFragment(viewer, 3)
                    )
                        .setNegativeButton(R.string.cancel, null)
                        .create().show()
                } else if (action == MessageSource.IMAGE_SENT_TO_EMAIL) {
                    viewer.showSnackbar(
                        viewer.getString(R.string.image_viewer_image_to_email_sent)
                    )
                } else if (action == MessageSource.SELECT_PATIENT_CARD) {
                    viewer.selectPatientCardLauncher.launch(null)
                } else if (action == MessageSource.SAVED_TO_GALLERY) {
                    viewer.showSnackbar(
                        viewer.getString(R.string.image_viewer_photo_saved_to_gallery)
                    )
                    viewer.optionsView.disableOption(NameFieldBinding.SAVE_TO_GALLERY)
                } else if (action is SelectChats) {
                    // The chat picker opens with the action's initial selection and selection
                    // mode.
                    viewer.selectChatsLauncher.launch(
                        ChatSelection(
                            action.initialSelection,
                            action.selectionMode
                        )
                    )
                } else if (action is ShowConfirmDialog) {
                    // Title, message and positive button text all come from the action, while
                    // cancel is fixed; the positive button goes to ChatsFragment(viewer, 4).
                    val titleRes = action.titleRes
                    val messageRes = action.messageRes
                    val positiveButtonRes = action.positiveButtonRes
                    val builder = DialogBuilder(
                        viewer,
                        R.style.RedesignedDialogTheme
                    )
                    builder.setMessage(messageRes)
                    builder.setTitle(titleRes)
                    builder.setPositiveButton(
                        positiveButtonRes,
                        ChatsFragment(viewer, 4)
                    )
                    builder.setNegativeButton(R.string.cancel, null)
                    builder.create().show()
                } else if (action is FilesLoadObserver) {
                    val optionsView = viewer.optionsView
                    // Shows a message on the options view giving the chat count, which
                    // ImageViewerEventHandler emits once per batch of sends.
                    ImageFileHelper.showMessage(
                        "ImageViewerActivity",
                        optionsView,
                        viewer.getString(
                            R.string.sending_photo_to_number_of_chats, action.chatCount
                        )
                    )
                    // The survey runs for the action's userEmail with the fixed "Image Sent"
                    // event; its ScopeProvider comes from the activity's scoped lazy dependency,
                    // which must hold that type.
                    WootricViewer(
                        viewer,
                        (viewer.lazyDependency as ScopedLazy<*>).value as ScopeProvider
                    ).showSurvey(
                        action.userEmail, "10.3.1", "Image Sent"
                    )
                } else if (action == MessageSource.CLOSE) {
                    // CLOSE finishes without setting a result.
                    viewer.finish()
                } else if (action is ImageViewerAction.ShowRenameDialog) {
                    // The rename dialog edits a single-line EditText prefilled with currentName
                    // and padded by spacing_8 horizontally and spacing_4 vertically.
                    val editable = action.currentName
                    val editText = EditText(viewer)
                    editText.maxLines = 1
                    val dimensionPixelOffset =
                        editText.resources.getDimensionPixelOffset(R.dimen.spacing_4)
                    val dimensionPixelOffset2 =
                        editText.resources.getDimensionPixelOffset(R.dimen.spacing_8)
                    editText.setPadding(
                        dimensionPixelOffset2,
                        dimensionPixelOffset,
                        dimensionPixelOffset2,
                        dimensionPixelOffset
                    )
                    editText.setText(editable)
                    // Moves the cursor to the end of the prefilled name, e.g. after the 8th
                    // character for "IMG_0001"; an empty name skips the call.
                    if (editable.length > 0) {
                        editText.setSelection(editable.length)
                    }
                    editText.addTextChangedListener(
                        SearchTextWatcher(1, viewer)
                    )
                    IntentExtras.showKeyboard(editText)
                    // Any dialog still held in shareDialog is cancelled first so it is not left
                    // open beside the new one, which is stored there at the end for the next call
                    // to cancel.
                    val dialog2 = viewer.shareDialog
                    dialog2?.cancel()
                    val builder = DialogBuilder(
                        viewer,
                        R.style.RedesignedDialogTheme
                    ).setView(editText)
                    builder.setTitle(R.string.image_viewer_rename_photo_dialog_title)
                    // Save passes the EditText to ConfirmDialogClickListener in mode 3, and cancel
                    // goes to ChatsFragment(viewer, 2).
                    val dialog = builder.setPositiveButton(
                        R.string.save,
                        ConfirmDialogClickListener(
                            viewer,
                            editText,
                            3
                        )
                    )
                        .setNegativeButton(
                            R.string.cancel,
                            ChatsFragment(viewer, 2)
                        )
                        .create()
                    dialog.show()
                    viewer.shareDialog = dialog
                } else if (action == MessageSource.RENAME_SUCCESS) {
                    viewer.showSnackbar(viewer.getString(R.string.image_viewer_rename_photo_success))
                } else {
                    // ASK_PATIENT_CONSENT is the last accepted action; anything else, null
                    // included, throws here.
                    if (action != MessageSource.ASK_PATIENT_CONSENT) {
                        throw NoWhenBranchMatchedException()
                    }
                    val builder = DialogBuilder(
                        viewer,
                        R.style.RedesignedDialogTheme
                    )
                    builder.setTitle(R.string.patient_consent_dialog_title)
                    builder.setMessage(R.string.patient_consent_ask_dialog_description)
                    // Yes, not applicable and no go to ChatsFragment modes 5, 0 and 1
                    // respectively.
                    val positiveBuilder = builder.setPositiveButton(
                        R.string.yes,
                        ChatsFragment(viewer, 5)
                    )
                    // Neutral "not applicable" button set directly on the dialog parameters
                    val notApplicableListener = ChatsFragment(viewer, 0)
                    val params = positiveBuilder.params
                    // These fields are set before create(), which is when the builder applies its
                    // params to the dialog; the text is resolved through the params' context.
                    params.neutralButtonText = params.context.getText(R.string.not_applicable)
                    params.neutralButtonListener = notApplicableListener
                    positiveBuilder.setNegativeButton(
                        R.string.no,
                        ChatsFragment(viewer, 1)
                    )
                        .create().show()
                }
            }
        }
    }
}
