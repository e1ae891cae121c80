/*
 * Hosts a paint editor over one image file and passes its inputs to a view model built lazily from
 * intent extras. A missing image path throws, and a missing id becomes empty. The buttons switch
 * between paint and mask modes, undo strokes, cancel with a plain finish, or export the painted
 * image to the view model on done. State emissions load the file into the paint view and drive the
 * progress bar. Action emissions either finish with an ImageEdited result or show the error
 * message.
 */
package uk.co.lanridor.screen.imageeditor

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.imageeditor.ImageEditorViewModel
import java.io.File
import lambdas.ActionDispatcher
import app.chat.ui.BaseActivity
import uk.co.lanridor.R
import uk.co.lanridor.screen.common.paint.EditPaintView
import uk.co.lanridor.screen.imageviewer.ImageViewerResult

class ImageEditorActivity : BaseActivity() {
    private val dispatcher by lazy { ActionDispatcher() }
    /**
     * No locking is used: the first read is in onCreate's observers, on the main thread, after the
     * intent is available.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ImageEditorViewModelFactory(
            imagePath = intent.getStringExtra("extraImagePath")!!,
            imageId = intent.getStringExtra("extraImageId").orEmpty(),
            dispatcher = dispatcher
        ).create(ImageEditorViewModel::class.java)
    }

    lateinit var editPaintView: EditPaintView
    private lateinit var paintButton: View
    lateinit var undoButton: View
    private lateinit var maskButton: View
    private lateinit var cancelButton: View
    lateinit var doneButton: View
    lateinit var progressBar: View
    private var initializedPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_editor)
        editPaintView = findViewById(R.id.edit_paint_view)
        paintButton = findViewById(R.id.paint_button)
        undoButton = findViewById(R.id.undo_button)
        maskButton = findViewById(R.id.mask_button)
        cancelButton = findViewById(R.id.cancel_button)
        doneButton = findViewById(R.id.done_button)
        progressBar = findViewById(R.id.progress_bar)

        undoButton.setOnClickListener { undo() }
        paintButton.setOnClickListener { paint() }
        maskButton.setOnClickListener { mask() }
        cancelButton.setOnClickListener { cancel() }
        doneButton.setOnClickListener { save() }
        // Paint starts selected, and paint() and mask() then keep exactly one of the two buttons
        // selected.
        paintButton.isSelected = true

        // Undo is enabled only while the paint view reports itself dirty.
        editPaintView.setOnDirtyChangeListener { undoButton.isEnabled = it }

        // Observers are attached after every view is bound, because render and trigger touch those
        // views.
        viewModel.uiState.observe(this) { render(it) }
        viewModel.actionLiveData.observe(this) { trigger(it) }
    }

    private fun cancel() {
        finish()
    }

    private fun save() {
        // Done does not finish the activity here; it closes only when the view model answers with
        // ImageSaved.
        viewModel.onSavePressed(editPaintView.exportPaintImage())
    }

    private fun render(state: ImageEditorState) {
        // Runs on every state emission; the paint view is initialized from the path only when
        // the path changes, so loading changes keep the current strokes.
        if (state.path != initializedPath) {
            initializedPath = state.path
            editPaintView.initialize(File(state.path))
        }
        progressBar.isVisible = state.isLoading
    }

    private fun trigger(action: ImageEditorAction) =
        when (action) {
            is ImageEditorAction.ImageSaved -> finishWithResult(
                ImageViewerResult.ImageEdited(
                    action.path,
                    viewModel.remoteId
                )
            )

            is ImageEditorAction.Error -> showSnackbar(action.message)
        }

    private fun undo() = editPaintView.undo()

    private fun paint() {
        maskButton.isSelected = false
        paintButton.isSelected = true
        editPaintView.setMaskModeEnabled(false)
    }

    private fun mask() {
        paintButton.isSelected = false
        maskButton.isSelected = true
        editPaintView.setMaskModeEnabled(true)
    }
}
