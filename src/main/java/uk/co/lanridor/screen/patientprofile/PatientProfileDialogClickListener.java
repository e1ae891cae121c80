/*
 * Dispatches dialog button presses by kind. Kind 0 finishes the profile activity, kind 1 saves the
 * patient locally, kind 2 marks archiving and saves or finishes, and any other kind deletes the
 * user's card. Kinds 0 to 2 cast the target to PatientProfileView and the last kind casts it to
 * PatientInfoFragment, so a mismatched kind and target throws ClassCastException.
 * PatientProfileRequestObserver builds kinds 0 to 2 as the discard, save-later and retry buttons
 * of its update-failure dialog.
 */
package uk.co.lanridor.screen.patientprofile;

import android.content.DialogInterface;

import com.ixtalia.api.common.model.card.CardModel;

import zp.t_2;

public final class PatientProfileDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public PatientProfileDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                ((PatientProfileActivity.PatientProfileView) target).activity.finish();
                dialog.dismiss();
                return;
            case 1:
                {
                    // Save the pending changes locally
                    PatientProfilePresenter presenter = ((PatientProfileActivity.PatientProfileView) target).presenter;
                    // The saving guard skips starting a second save while one runs; the dialog is
                    // still dismissed either way.
                    if (!presenter.saving) {
                        if (presenter.savePending) {
                            // Any earlier save subscription is disposed before the local save
                            // takes its place in saveDisposable.
                            cq.b_2 saveDisposable = presenter.saveDisposable;
                            if (saveDisposable != null) {
                                saveDisposable.dispose();
                            }
                            presenter.saving = true;
                            ((PatientProfileActivity.PatientProfileView) presenter.view).showProgress();
                            zp.b_2 save = presenter.savePatientLocallyUseCase.run(presenter.patient);
                            zp.b_2 scheduledSave = save.j(wq.e_2.c).f(bq.b_2.a());
                            // Kind 1 makes the observer clear saving and savePending and finish
                            // with a result once the local save completes while attached.
                            PatientProfileSaveObserver observer = new PatientProfileSaveObserver(presenter, 1);
                            scheduledSave.h(observer);
                            presenter.saveDisposable = observer;
                        } else {
                            presenter.finishWithResult();
                        }
                    }
                    dialog.dismiss();
                    return;
                }
            case 2:
                {
                    PatientProfilePresenter presenter = ((PatientProfileActivity.PatientProfileView) target).presenter;
                    // archiving is set even if a save is already running, so the update and
                    // local-save observers, which both check it, can act on it.
                    presenter.archiving = true;
                    if (!presenter.saving) {
                        if (presenter.savePending) {
                            presenter.savePatient();
                        } else {
                            presenter.finishWithResult();
                        }
                    }
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    PatientProfilePresenter presenter = ((PatientInfoFragment) target).presenter;
                    ((PatientProfileActivity.PatientProfileView) presenter.view).showProgress();
                    cq.a_2 disposables = presenter.disposables;
                    // The card is deleted by presenter.userId boxed as a Long;
                    // PatientProfileRequestObserver kind 0 handles the outcome and, on success,
                    // finishes with result 302.
                    t_2<CardModel> deleteCard = presenter.deleteCardUseCase.run(Long.valueOf(presenter.userId));
                    t_2 scheduledDeleteCard = deleteCard.h(wq.e_2.c).d(bq.b_2.a());
                    PatientProfileRequestObserver observer = new PatientProfileRequestObserver(presenter, 0);
                    scheduledDeleteCard.f(observer);
                    disposables.a(observer);
                    dialog.dismiss();
                    return;
                }
        }
    }
}
