/*
 * Handles the single result of one image request made by PatientProfilePresenter, routed by
 * requestType. Type 0 is a download for viewing: payload is the ImageModel, the result is a temp
 * file name, and the file opens in the image viewer through the view's takePictureLauncher. Any
 * other type is a newly created image: payload is the temp file path and the result is the new
 * ImageModel, added to the front of the lists. Outside type 0 the temp file at payload is deleted
 * whether the request succeeds or fails.
 */
package uk.co.lanridor.screen.patientprofile

import android.view.View
import applog.AppLog
import app.imageviewer.ImageFileInfo
import io.reactivex.observers.DisposableSingleObserver
import java.io.File
import java.io.Serializable
import uk.co.lanridor.data.model.ui.ImageModel
import uk.co.lanridor.screen.imageviewer.DisplayImageContract

/**
 * RxJava `Observer` class to use with patient profile.
 */

class PatientProfileObserver
/**
 * Basic constructor.
 *
 * @param presenter   The [PatientProfilePresenter].
 * @param payload     Image model or temp image file path, depending on the request type.
 * @param requestType Type of request to handle.
 */
constructor(@JvmField val presenter: PatientProfilePresenter,
            @JvmField val payload: Serializable, @JvmField val requestType: Int) : DisposableSingleObserver<Any>() {

    // Each cast depends on requestType matching what the presenter passed; a mismatched result or
    // payload throws ClassCastException.
    override fun onSuccess(result: Any) {
        when (requestType) {
            0 -> {
                val tempImageFileName = result as String
                // invalidate cached files
                presenter.imageLoader.invalidateFile(tempImageFileName)
                // hide progress
                val view = presenter.view as PatientProfileActivity.PatientProfileView
                // Progress is hidden on the activity's view here, not on the overview.
                view.hideProgress()
                val imageModel = payload as ImageModel
                val id = imageModel.id
                val title = imageModel.title
                // show file in viewer
                view.takePictureLauncher.launch(
                    DisplayImageContract.Params(ImageFileInfo(id.toString(), tempImageFileName, title), false))
            }

            else -> {
                val imageModel = result as ImageModel
                val logger = AppLog.logger
                logger.tag("PatientProfilePresenter")
                logger.log(3, null, "onSuccess() called with: imageModel = [$imageModel]")
                // If the presenter is detached nothing is updated, but the temp file is still
                // deleted below.
                val isAttached = presenter.isAttached
                val overviewView = presenter.overviewView
                if (isAttached) {
                    val files = presenter.files
                    // add new image to the list and update adapter
                    files?.let {
                        it.add(0, imageModel)
                        // fileCount must be non-null whenever files is, or this !! throws; 3 files
                        // become 4 before setupTabs runs.
                        presenter.fileCount = presenter.fileCount!! + 1
                        presenter.setupTabs()
                        // The overview list changes only when showProgress is set: the list is
                        // shown, the empty-state containers are hidden, and the image goes in at
                        // position 0 of its items.
                        if (presenter.showProgress) {
                            overviewView.recyclerView.visibility = View.VISIBLE
                            overviewView.noDataContainer.visibility = View.GONE
                            overviewView.noDataTopContainer.visibility = View.GONE
                            overviewView.noDataBottomContainer.visibility = View.GONE
                            overviewView.recyclerView.l0(0)
                            overviewView.items.add(0, imageModel)
                            overviewView.recyclerView.adapter!!.a.e(0, 1)
                            overviewView.hideProgress()
                        }
                    } ?:let {
                        // With no files list the image is not stored; only the overview progress
                        // is cleared.
                        if (presenter.showProgress) {
                            overviewView.hideProgress()
                        }
                    }
                }
                // delete the temp image file
                File(payload as String).delete()
            }
        }
    }

    // Type 0 errors appear on the activity's error helper. Other types show an error on the
    // overview's helper only when showProgress is set, and they always delete the temp file.
    override fun onError(e: Throwable) {
        when (requestType) {
            0 -> {
                // show error
                val view = presenter.view as PatientProfileActivity.PatientProfileView
                view.hideProgress()
                view.errorHelper.showError("PatientProfileActivity", e)
            }
            else -> {
                val overviewView = presenter.overviewView
                val logger = AppLog.logger
                logger.tag("PatientProfilePresenter")
                logger.log(6, e, "onError: ")
                if (presenter.showProgress) {
                    // hide progress
                    overviewView.hideProgress()
                    overviewView.errorHelper.showError("ContentValues", e)
                }
                // delete the temp image file
                File(payload as String).delete()
            }
        }
    }
}
