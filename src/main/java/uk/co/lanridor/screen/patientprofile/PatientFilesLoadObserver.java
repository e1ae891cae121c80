/*
 * Receives the outcome of loading a page of patient files and writes it into the presenter's
 * shared state (files, totalFilesCount, allFilesLoaded) before refreshing the files tab. On
 * success each loaded model is copied with the presenter's readOnly flag, then either appended to
 * or replacing the list, depending on append. The count is then updated, and the fragment shows
 * either an empty message or the whole list. On error, when
 * ErrorHelper.isNotConnectionError(files, e) holds, the cached list is cleared and a full error is
 * shown; otherwise the list is kept and only a snackbar appears. Fragment calls happen only while
 * filesViewAttached is true.
 */
package uk.co.lanridor.screen.patientprofile;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.model.ui.ImageModel;
import uk.co.lanridor.usecase.common.ListLoadingUseCase;

public final class PatientFilesLoadObserver extends io.reactivex.observers.b_2 {
    public final PatientProfilePresenter presenter;
    /**
     * Non-zero means add this page to the existing list; zero, or a null current list, replaces
     * the list.
     */
    public final int append;

    public PatientFilesLoadObserver(PatientProfilePresenter presenter, int append) {
        super();
        this.presenter = presenter;
        this.append = append;
    }

    @Override
    public final void onError(Throwable e) {
        PatientProfilePresenter presenter = this.presenter;
        TabBaseFragment filesFragment = presenter.filesFragment;
        gm.b_2 logger = q20.a_2.a;
        logger.d("PatientProfilePresenter");
        logger.b(6, e, "loadFiles: onError: ");
        if (ErrorHelper.isNotConnectionError(presenter.files, e)) {
            presenter.allFilesLoaded = false;
            presenter.totalFilesCount = null;
            presenter.files = null;
            presenter.updateFilesCount();
            if (presenter.filesViewAttached) {
                filesFragment.hideProgress();
                filesFragment.errorHelper.showError("ContentValues", e);
                return;
            }
        } else if (presenter.filesViewAttached) {
            filesFragment.hideProgress();
            ErrorHelper.showErrorSnackbar("PatientFilesFragment", filesFragment.rootView, filesFragment.getActivity(), e);
        }
    }

    @Override
    public final void onSuccess(Object o) {
        ListLoadingUseCase.Result result = (ListLoadingUseCase.Result) o;
        gm.b_2 logger = q20.a_2.a;
        logger.d("PatientProfilePresenter");
        logger.b(4, null, "loadFiles: onSuccess");
        boolean empty = result.getResults().isEmpty();
        PatientProfilePresenter presenter = this.presenter;
        // An empty page marks the end: allFilesLoaded becomes true only when this page had no
        // results, whatever totalCount says.
        presenter.allFilesLoaded = empty;
        boolean readOnly = presenter.readOnly;
        TabBaseFragment filesFragment = presenter.filesFragment;
        presenter.totalFilesCount = result.getTotalCount();
        ArrayList loadedFiles = new ArrayList<>();
        for (ImageModel model : (List<ImageModel>) result.getResults()) {
            // Each item is rebuilt so that it carries this presenter's readOnly flag as its last
            // argument, in place of what the loaded model held.
            loadedFiles.add(new ImageModel(model.getId(), model.getTitle(), model.getPatientId(), model.getCreatedAt(),
                    Boolean.valueOf(readOnly)));
        }
        ArrayList currentFiles;
        // Example: with append=1, 20 files held and 10 loaded, the list grows to 30; with append=1
        // but files still null, the else branch stores just the 10.
        if (append != 0 && (currentFiles = presenter.files) != null) {
            currentFiles.addAll(loadedFiles);
        } else {
            presenter.files = loadedFiles;
        }
        presenter.updateFilesCount();
        if (presenter.filesViewAttached) {
            filesFragment.hideProgress();
            // Emptiness is tested on the merged list, so an empty appended page after earlier
            // pages still shows those files.
            if (presenter.files.isEmpty()) {
                // Only the readOnly case gets the no-files hint; otherwise the empty message is
                // set to R.string.empty_string.
                if (readOnly) {
                    // Use the alternative text where the camera emoji can't be drawn
                    if (new Paint().hasGlyph("\ud83d\udcf7")) {
                        filesFragment.showEmptyMessage(R.string.patient_no_files_bottom);
                        return;
                    }
                    filesFragment.showEmptyMessage(R.string.patient_no_files_bottom_alt);
                    return;
                }
                filesFragment.showEmptyMessage(R.string.empty_string);
                return;
            }
            ArrayList files = presenter.files;
            filesFragment.errorHelper.hideError();
            // Items are replaced wholesale and the adapter is told the whole data set changed,
            // since both the append and the replace cases end here.
            filesFragment.items.clear();
            filesFragment.items.addAll(files);
            filesFragment.adapter.notifyDataSetChanged();
        }
    }
}
