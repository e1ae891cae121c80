/*
 * Receives the completion of the presenter's completable operations, by kind: undoing a
 * reassignment, or saving the patient locally. The undo outcome only hides progress and, on error,
 * shows a snackbar. A successful local save clears saving and savePending and, when the view is
 * attached, finishes with a result. A failed local save clears saving and resets archiving but
 * leaves savePending set, so the changes stay pending.
 */
package uk.co.lanridor.screen.patientprofile;

import uk.co.lanridor.common.error.ErrorHelper;

public final class PatientProfileSaveObserver extends io.reactivex.observers.a_2 {
    // 0: undo of a reassignment, otherwise: local save of the patient
    public final int kind;
    public final PatientProfilePresenter presenter;

    public PatientProfileSaveObserver(PatientProfilePresenter presenter, int kind) {
        super(0);
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            case 0:
                {
                    gm.b_2 logger = q20.a_2.a;
                    logger.d("PatientProfilePresenter");
                    logger.b(3, null, "undoClicked: onComplete:");
                    ((PatientProfileActivity.PatientProfileView) this.presenter.view).hideProgress();
                    return;
                }
            default:
                {
                    gm.b_2 logger = q20.a_2.a;
                    logger.d("PatientProfilePresenter");
                    logger.b(4, null, "savePatientLocally: onComplete");
                    PatientProfilePresenter presenter = this.presenter;
                    // saving and savePending are cleared even when the view is detached, so later
                    // checks of these flags, such as those in PatientProfileDialogClickListener,
                    // see no pending save.
                    presenter.saving = false;
                    presenter.savePending = false;
                    if (presenter.attached) {
                        ((PatientProfileActivity.PatientProfileView) presenter.view).hideProgress();
                        // The screen finishes only while attached; a detached presenter keeps its
                        // flags cleared but does not finish.
                        presenter.finishWithResult();
                    }
                    return;
                }
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (kind) {
            case 0:
                {
                    gm.b_2 logger = q20.a_2.a;
                    logger.d("PatientProfilePresenter");
                    logger.b(6, e, "undoClicked: onError:");
                    PatientProfilePresenter presenter = this.presenter;
                    ((PatientProfileActivity.PatientProfileView) presenter.view).hideProgress();
                    PatientProfileActivity.PatientProfileView view = (PatientProfileActivity.PatientProfileView) presenter.view;
                    ErrorHelper.showErrorSnackbar("PatientProfileActivity", view.rootView, view.activity, e);
                    return;
                }
            default:
                {
                    gm.b_2 logger = q20.a_2.a;
                    logger.d("PatientProfilePresenter");
                    logger.b(6, e, "savePatientLocally: error: ");
                    PatientProfilePresenter presenter = this.presenter;
                    presenter.saving = false;
                    if (presenter.attached) {
                        ((PatientProfileActivity.PatientProfileView) presenter.view).hideProgress();
                    }
                    // Resetting archiving means a later successful update will not call
                    // finishWithResult unless archiving is set again.
                    if (presenter.archiving) {
                        presenter.archiving = false;
                    }
                    return;
                }
        }
    }
}
