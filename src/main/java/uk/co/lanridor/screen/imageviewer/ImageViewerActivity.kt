/*
 * Shows one image with pinch zoom, a toolbar and a bar of option buttons, and forwards every click
 * to a view model built lazily from the parcelled image item and select-mode flag in the intent.
 * The view model answers with state, which render turns into the image or a loader, the title and
 * the visible options. It also sends untyped events, which trigger turns into screens, snackbars,
 * dialogs or a finish with an ImageViewerResult. The editor, picker and camera open through result
 * launchers, and their results go straight back to the view model. Back press goes through the
 * same event stream instead of finishing directly.
 */
package uk.co.lanridor.screen.imageviewer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.isVisible
import app.compose.content.ConfirmDialogClickListener
import app.dialog.DialogBuilder
import app.dispatch6.SearchTextWatcher
import app.imageviewer.TitleClickListener
import extensions.showKeyboard
import card.select.SelectCardContract
import com.google.android.material.snackbar.Snackbar
import com.ortiz.touchview.TouchImageView
import dialog.ProgressDialog
import app.imageviewer.PhotoItem as ImageDto
import imageviewer.ImageViewerOption
import imageviewer.ImageViewerOptionClickListener
import imageviewer.ImageViewerResultNone
import app.imageviewer.ImageViewerViewModel
import java.io.File
import lambdas.ActionDispatcher
import app.chat.ui.BaseActivity
import uk.co.lanridor.R

class ImageViewerActivity : BaseActivity() {
    private lateinit var editLauncher: ActivityResultLauncher<ImageViewerAction.ShowEditor>
    private lateinit var pickLauncher: ActivityResultLauncher<SelectCardContract.Params.ImagePicker>
    private lateinit var cameraLauncher: ActivityResultLauncher<File>

    private val dispatcher by lazy { ActionDispatcher() }
    /**
     * A missing image item throws on first access, and select mode defaults to false.
     */
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ImageViewerViewModelFactory(
            imageDto = intent.getParcelableExtra<ImageDto>("extra_image_dto")!!,
            isSelectMode = intent.getBooleanExtra("extra_is_select_mode", false),
            dispatcher = dispatcher
        ).create(ImageViewerViewModel::class.java)
    }

    private lateinit var imageView: TouchImageView
    private lateinit var optionsView: ImageViewerOptionsView
    lateinit var toolbar: Toolbar
    private lateinit var divider: View
    private lateinit var progressBar: View

    /**
     * Progress dialog created on the first ShowProgressDialog event and reused after that.
     */
    var shareLauncher: ProgressDialog? = null

    /** The open rename dialog; its save button is enabled while the name is not blank. */
    var shareDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)

        // All three launchers are registered in onCreate, since registration must happen before
        // the activity starts.
        editLauncher = registerForActivityResult(
            ImageEditorContract()
        ) { viewModel.onPhotoEdited(it) }
        pickLauncher = registerForActivityResult(
            SelectCardContract()
        ) { viewModel.onImagePicked(it) }
        cameraLauncher = registerForActivityResult(
            TakePictureContract()
        ) { viewModel.onPhotoTaken(it) }

        optionsView = findViewById(R.id.image_viewer_options)
        imageView = findViewById(R.id.image_view)
        toolbar = findViewById(R.id.toolbar)
        divider = findViewById(R.id.divider)
        progressBar = findViewById(R.id.progress_bar)

        toolbar.inflateMenu(R.menu.menu_image_viewer)
        toolbar.setNavigationOnClickListener { finish() }
        // Returns true for every item, so unmatched ids are consumed too.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_edit -> viewModel.onEditPressed()
                R.id.action_share -> viewModel.onSharePressed()
                R.id.action_close -> viewModel.onClosePressed()
            }
            true
        }
        // optionsListener is a property initialized during construction, so it is already set here
        // even though it is declared at the end of the class.
        optionsView.listener = optionsListener

        // Lets the user zoom up to ten times the base scale.
        imageView.maxZoom = 10f

        // The events observer resolves to the trigger overload taking Any, which casts before
        // dispatching.
        viewModel.uiStateLive.observe(this, ::render)
        viewModel.events.observe(this, ::trigger)
    }

    private fun render(state: ImageViewerState) = with(state) {
        // Until a drawable arrives only the loader shows and the divider is visible; once it
        // arrives the image is shown and the loader hidden.
        imageDrawable?.let {
            imageView.setImageDrawable(it)
            imageView.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        } ?: run { progressBar.visibility = View.VISIBLE }
        divider.isVisible = imageDrawable == null
        toolbar.title = title
        // The title's TextView (absent while the title is empty) opens the rename dialog when editable.
        toolbar.children.firstOrNull { it is TextView }?.setOnClickListener(TitleClickListener(isTitleEditable, this@ImageViewerActivity))
        // Options missing from supportedOptions are hidden, not just left unchanged.
        optionsView.setUp(supportedOptions)
    }

    /** The view model posts its events untyped; each one is an ImageViewerAction. */
    private fun trigger(action: Any) = trigger(action as ImageViewerAction)

    private fun trigger(action: ImageViewerAction) {
        // Events not listed here fall into else and are ignored.
        when (action) {
            is ImageViewerAction.ImageEdited -> finishWithResult(
                ImageViewerResult.ImageEdited(action.path, action.remoteId)
            )

            // Finishes without setting a result, so the caller sees RESULT_CANCELED.
            ImageViewerResultNone -> finish()
            // The remoteId comes from the view model's item, not from the event.
            ImageViewerAction.ImageDeleted -> finishWithResult(ImageViewerResult.ImageDeleted(viewModel.imageDto.remoteId))
            ImageViewerAction.ShowImageSavedSnack -> showSnackbar(getString(R.string.image_viewer_photo_saved_to_gallery))
            is ImageViewerAction.ShowEditor -> editLauncher.launch(action)
            is ImageViewerAction.ShowMessageBanner -> showSnackbar(action.text)
            is ImageViewerAction.ShowProgressDialog -> {
                // A single dialog is reused: a repeated event only updates the text, and show is
                // skipped while the dialog is already visible.
                shareLauncher = shareLauncher ?: ProgressDialog(this)
                shareLauncher?.setText(action.text)
                shareLauncher?.takeUnless { it.isShowing }?.show()
            }

            is ImageViewerAction.ShowLoader -> progressBar.isVisible = action.shown
            is ImageViewerAction.ShowImagePicker -> pickLauncher.launch(action.params)
            is ImageViewerAction.ShowCameraLauncher -> cameraLauncher.launch(action.file)
            is app.imageviewer.MessageSource.EmailExportReady -> viewModel.onEmailExportReady()
            is ImageViewerAction.ShowSnack -> showSnackbar(getString(action.messageRes))
            is ImageViewerAction.ShowErrorSnack -> showSnackbar(getString(action.messageRes))
            is ImageViewerAction.ShowRenameDialog -> showRenameDialog(action.currentName)
            else -> Unit
        }
    }

    /** A one-line field with the current name; save renames the image through the view model. */
    private fun showRenameDialog(name: String) {
        val editText = EditText(this)
        editText.maxLines = 1
        val vertical = resources.getDimensionPixelOffset(R.dimen.spacing_4)
        val horizontal = resources.getDimensionPixelOffset(R.dimen.spacing_8)
        // Horizontal padding comes from spacing_8 and vertical padding from spacing_4.
        editText.setPadding(horizontal, vertical, horizontal, vertical)
        editText.setText(name)
        // Places the cursor after the last character so typing appends to the current name.
        editText.setSelection(name.length)
        editText.addTextChangedListener(SearchTextWatcher(1, this))
        editText.showKeyboard()
        // Only one rename dialog is open at a time.
        shareDialog?.cancel()
        // Cancel has no listener and only dismisses; the name is applied only through the positive
        // button.
        shareDialog = DialogBuilder(this, R.style.RedesignedDialogTheme).setView(editText)
            .setTitle(R.string.image_viewer_rename_photo_dialog_title)
            .setPositiveButton(R.string.save, ConfirmDialogClickListener(this, editText, 3))
            .setNegativeButton(R.string.cancel, null)
            .create().apply { show() }
    }

    private fun finishWithResult(result: ImageViewerResult) {
        // Callers read the parcelled result under the extra_result key.
        setResult(RESULT_OK, Intent().putExtra("extra_result", result))
        finish()
    }

    /**
     * super is not called, so back never finishes on its own. With a pendingTitle it posts
     * ImageEdited using that title as the path; otherwise it posts ImageViewerResultNone, and
     * trigger does the finishing.
     */
    override fun onBackPressed() {
        viewModel.events.value =
            viewModel.pendingTitle?.let { ImageViewerAction.ImageEdited(it, viewModel.imageDto.remoteId) }
                ?: ImageViewerResultNone
    }

    fun showSnackbar(text: String) {
        Snackbar.make(imageView, text, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Each option button click becomes the matching view model call.
     */
    private val optionsListener = object : ImageViewerOptionClickListener {
        override fun onOptionClick(option: ImageViewerOption) = with(viewModel) {
            when (option) {
                ImageViewerOption.SEND_TO_EMAIL -> onSendToEmailPressed()
                ImageViewerOption.SEND_TO_CHAT -> onSendToChatPressed()
                ImageViewerOption.ATTACH_TO_PATIENT_PROFILE -> onAttachToPatientProfilePressed()
                ImageViewerOption.DELETE -> onDeletePressed()
                ImageViewerOption.SAVE_TO_GALLERY -> onSaveToGalleryPressed()
            }
        }
    }
}
