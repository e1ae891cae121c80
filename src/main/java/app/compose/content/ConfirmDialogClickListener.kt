/*
 * Handles a confirming click in several dialogs and picks the action by mode: mode 0 assigns a
 * pager from the search screen, modes 1 and 2 delete a file from the docs or PDF viewer, and any
 * other mode renames an image in the image viewer. host and data are cast to the types each mode
 * needs, so callers must pair the mode with the matching activity and payload. Each branch hands
 * the work to a use case on the host's view model.
 */
package app.compose.content

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import fileviewer.DocsResultHandler
import fileviewer.DocsResultHandler as PdfResultHandler
import app.rx.SingleResultObserver
import app.scheduler.Schedulers
import com.ixtalia.files.domain.usecase.DeleteFileUseCase
import com.ixtalia.search.domain.usecases.AssignPagerUseCase
import com.ixtalia.search.view.SearchActivity
import com.ixtalia.share.view.DocsFileViewerActivity
import com.ixtalia.share.view.PDFsFileViewerActivity
import uk.co.lanridor.data.model.usecase.images.UpdateImageTitleParams
import uk.co.lanridor.screen.imageviewer.ImageViewerActivity

/**
 * data is the pager UUID or file id as a String for modes 0 to 2, and the EditText holding the new
 * title for any other mode.
 */
class ConfirmDialogClickListener(val host: AppCompatActivity, val data: Any?, val mode: Int) : DialogInterface.OnClickListener {

    /** Mode 0: claims the pager with this UUID from the search screen. */
    constructor(host: SearchActivity, pagerUUID: String) : this(host, pagerUUID, 0)

    /**
     * p1 is never read, so any button wired to this listener runs the action; the rename branch is
     * the only one that leaves the dialog open.
     */
    override fun onClick(p0: DialogInterface, p1: Int) {
        when (mode) {
            0 -> {
                val activity = host as SearchActivity
                val pagerUUID = data as String
                with(activity.viewModel) {
                    assignPagerUseCase.request = AssignPagerUseCase.Request(pagerUUID)
                    assignPagerUseCase.execute(this::onFetchResult)
                }
                p0.dismiss()
            }
            1 -> {
                val activity = host as DocsFileViewerActivity
                val fileId = data as String
                p0.dismiss()
                activity.viewBinding.progressBar.root.visibility = View.VISIBLE
                with(activity.viewModel) {
                    deleteFileUseCase.request = DeleteFileUseCase.Request(fileId)
                    // DocsResultHandler and PdfResultHandler are one class under two names, told
                    // apart only by the int passed (0 here, 1 for PDFs).
                    deleteFileUseCase.execute(DocsResultHandler(this, 0))
                }
            }
            2 -> {
                val activity = host as PDFsFileViewerActivity
                val fileId = data as String
                p0.dismiss()
                activity.viewBinding.progressBar.root.visibility = View.VISIBLE

                with(activity.viewModel) {
                    deleteFileUseCase.request = DeleteFileUseCase.Request(fileId)
                    deleteFileUseCase.execute(PdfResultHandler(this, 1))
                }
            }
            else -> {
                val activity = host as ImageViewerActivity
                // The title is read from the field at click time, as typed.
                val newTitle = (data as EditText).text.toString()

                with(activity.viewModel) {
                    uiState.value = uiState.value?.copy(isLoading = true)
                    analyticsTracker.logButtonPress("image_viewer_rename_image_dialog_save_button", "Confirm Rename Image in Image Viewer")
                    // The update runs on the IO scheduler and reports on the main scheduler; its
                    // disposable is kept in the view model's subscriptions.
                    subscriptions.add(
                        updateTitleUseCase.run(UpdateImageTitleParams(imageDto.id, newTitle)).subscribeOn(schedulerProvider.io()).observeOn(Schedulers.mainScheduler())
                            .subscribeWith(SingleResultObserver(5, this, newTitle))
                    )
                }
            }
        }
    }
}
