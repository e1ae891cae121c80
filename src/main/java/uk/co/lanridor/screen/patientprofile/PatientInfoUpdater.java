/*
 * Applies two kinds of change to the patient-profile presenter: a newly picked date of birth
 * coming from PatientInfoFragment, and an image download started from a rendering adapter. The
 * single fragment field holds whichever of the two objects the caller passed. Each method casts
 * that field to the type it needs, so calling the method that does not match the held object
 * throws ClassCastException. The date path follows the same compare-then-write pattern as the
 * text-field watcher, while the download path shows progress and hands the result to a
 * PatientProfileObserver.
 */
package uk.co.lanridor.screen.patientprofile;

import com.ixtalia.utils.common.Formatter;

import java.util.Date;

import app.ui.listeners.OverviewLayoutHolder;
import app.scheduler.MainSchedulers;
import app.log.LogHelper;
import app.render.RenderingAdapter;
import uk.co.lanridor.data.model.ui.ImageModel;
import uk.co.lanridor.data.model.usecase.images.DownloadImageParams;
import wq.IoSchedulers;

public final class PatientInfoUpdater {
    // Holds a PatientInfoFragment or a RenderingAdapter, depending on the callback in use.
    public final Object fragment;

    public PatientInfoUpdater(Object fragment) {
        this.fragment = fragment;
    }

    /**
     * The date is formatted into the field and the field's error is cleared before the comparison,
     * so the form shows the chosen value even when it equals the stored one. date must not be
     * null, because equals is called on it.
     */
    public void onDobChanged(Date date) {
        PatientInfoFragment infoFragment = (PatientInfoFragment) fragment;
        infoFragment.dobInput.getEditText().setText(Formatter.INSTANCE.formatPatientDob(date));
        infoFragment.dobInput.setError(null);
        PatientProfilePresenter presenter = infoFragment.presenter;
        LogHelper.log("PatientProfilePresenter", "dobChanged: " + date);
        if (presenter.patient != null && !date.equals(presenter.patient.getDob())) {
            presenter.savePending = true;
            presenter.patient.setDob(date);
            presenter.editedPatient.setDob(date);

            ((PatientProfileActivity.PatientProfileView) presenter.view).patientDobView.setText(
                    Formatter.INSTANCE.formatPatientDob(presenter.patient.getDob()));
        } else {
            LogHelper.log("PatientProfilePresenter", "dobChanged: saving ignored");
        }
    }

    /**
     * The adapter's target must be an OverviewLayoutHolder. The request runs on the IO scheduler
     * and reports back on the main thread. Adding it to presenter.disposables puts the
     * subscription into the presenter's composite, so it can be disposed together with the
     * presenter's other subscriptions.
     */
    public void downloadImage(ImageModel imageModel) {
        OverviewLayoutHolder holder = (OverviewLayoutHolder) ((RenderingAdapter) fragment).target;
        PatientProfilePresenter presenter = holder.presenter;
        ((PatientProfileActivity.PatientProfileView) presenter.view).showProgress();
        presenter.disposables.add(
                presenter
                        .downloadImageUseCase
                        .run(new DownloadImageParams(imageModel.getId(), presenter.patientKey))
                        .subscribeOn(IoSchedulers.IO)
                        .observeOn(MainSchedulers.mainScheduler())
                        .subscribeWith(new PatientProfileObserver(presenter, imageModel, 0)));
    }
}
