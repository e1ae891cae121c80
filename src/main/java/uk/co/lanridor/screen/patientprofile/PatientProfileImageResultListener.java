/*
 * Both result paths look up an ImageModel by numeric id in presenter.files and reuse that position
 * in the files fragment, so they depend on presenter.files and the fragment's items keeping the
 * same order. Ids arrive as strings and go through Long.parseLong, which throws
 * NumberFormatException on a non-numeric id. A null result, or a result that is neither
 * ImageDeleted nor ImageEdited, falls through with no effect.
 */
package uk.co.lanridor.screen.patientprofile;

import android.view.View;

import w20.ConfirmCallback;
import logging.Logger2;
import uk.co.lanridor.data.model.ui.ImageModel;
import uk.co.lanridor.screen.imageviewer.ImageViewerResult;

/**
 * Handles results from the image viewer in b: a deleted image is taken out of the presenter's
 * list, and an edited image has its row refreshed. onRetryClicked reloads all files.
 */
public final class PatientProfileImageResultListener implements androidx.activity.result.ActivityResultCallback, ConfirmCallback {
    public final PatientProfileActivity.PatientProfileView view;

    public PatientProfileImageResultListener(PatientProfileActivity.PatientProfileView view) {
        this.view = view;
    }

    @Override
    public void onActivityResult(Object result) {
        if (result != null) {
            boolean deleted = result instanceof ImageViewerResult.ImageDeleted;
            PatientProfileActivity.PatientProfileView view = this.view;
            int index = 0;
            int foundIndex = -1;
            if (deleted) {
                // The deleted path reaches the presenter through activity.profileView, while the
                // edited path uses this.view.presenter directly.
                PatientProfilePresenter presenter = view.activity.profileView.presenter;
                long id = Long.parseLong(((ImageViewerResult.ImageDeleted) result).getId());
                TabBaseFragment filesFragment = presenter.filesFragment;
                ImageModel deletedModel = null;
                // The loop does not stop at the first hit, so with duplicate ids the last match
                // wins: ids [5, 7, 5] searched for 5 give foundIndex 2.
                for (int i = 0; i < presenter.files.size(); i++) {
                    ImageModel model = (ImageModel) presenter.files.get(i);
                    if (model.getId().longValue() == id) {
                        foundIndex = i;
                        deletedModel = model;
                    }
                }
                // An id that is not in the list is only logged; the count and the list views stay
                // untouched.
                if (deletedModel == null) {
                    Logger2.log("PatientProfilePresenter",
                            String.format("ImageModel with id %d not found in list", Long.valueOf(id)));
                    return;
                }
                presenter.files.remove(deletedModel);
                // Precondition: totalFilesCount must be non-null here, because it is unboxed; for
                // example, 12 becomes 11 before updateFilesCount refreshes the label.
                presenter.totalFilesCount = presenter.totalFilesCount.intValue() - 1;
                presenter.updateFilesCount();
                if (presenter.filesViewAttached) {
                    // A removal implies the list had at least one file, so the list view is shown
                    // and all three empty-state containers are hidden.
                    filesFragment.recyclerView.setVisibility(View.VISIBLE);
                    filesFragment.noDataContainer.setVisibility(View.GONE);
                    filesFragment.noDataTopContainer.setVisibility(View.GONE);
                    filesFragment.noDataBottomContainer.setVisibility(View.GONE);
                    filesFragment.items.remove(foundIndex);
                    if (filesFragment.recyclerView.getAdapter() != null) {
                        // The adapter member is called only when the RecyclerView currently has an
                        // adapter; the row was already removed from items above.
                        filesFragment.adapter.a.f(foundIndex, 1);
                    }
                    filesFragment.hideProgress();
                    return;
                }
            } else if (result instanceof ImageViewerResult.ImageEdited) {
                PatientProfilePresenter presenter = view.presenter;
                long id = Long.parseLong(((ImageViewerResult.ImageEdited) result).getRemoteId());
                // A linear search leaves index at the first match or at -1; for example, ids [3,
                // 9] searched for 9 give 1.
                while (true) {
                    if (index >= presenter.files.size()) {
                        index = -1;
                        break;
                    }
                    if (((ImageModel) presenter.files.get(index)).getId().longValue() == id) {
                        break;
                    }
                    index++;
                }
                if (index != -1) {
                    ((PatientProfileActivity.PatientProfileView) presenter.view).filesFragment.adapter.e(index);
                }
                return;
            }
        }
    }

    @Override
    public void onRetryClicked() {
        // Retry restarts a full file load through the presenter.
        view.presenter.loadFiles();
    }
}
