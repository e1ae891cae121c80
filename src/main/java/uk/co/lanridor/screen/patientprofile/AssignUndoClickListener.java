/*
 * Handles a tap on the undo action of the reassignment snackbar. It shows progress, runs the
 * presenter's undo-assign use case with the token given at construction, and subscribes a kind-0
 * PatientProfileSaveObserver, which hides progress or shows an error snackbar when the undo ends.
 */
package uk.co.lanridor.screen.patientprofile;

import android.view.View;

public final class AssignUndoClickListener implements View.OnClickListener {
    public final PatientProfileActivity.PatientProfileView view;
    public final String token;

    public AssignUndoClickListener(PatientProfileActivity.PatientProfileView view, String token) {
        this.view = view;
        this.token = token;
    }

    @Override
    public final void onClick(View view) {
        PatientProfilePresenter presenter = this.view.presenter;
        ((PatientProfileActivity.PatientProfileView) presenter.view).showProgress();
        cq.a_2 disposables = presenter.disposables;
        zp.b_2 undo = presenter.undoAssignUseCase.run(token);
        zp.b_2 scheduledUndo = undo.j(wq.e_2.c).f(bq.b_2.a());
        PatientProfileSaveObserver observer = new PatientProfileSaveObserver(presenter, 0);
        scheduledUndo.h(observer);
        // The observer is registered with presenter.disposables, the same container the
        // card-delete request in PatientProfileDialogClickListener uses.
        disposables.a(observer);
    }
}
