/*
 * Receives the outcome of the presenter's single-value requests and, by kind, updates presenter
 * state and the profile screen: 0 is card deletion, 1 loads the patient, 2 updates the patient,
 * and any other kind is a reassignment. Successes close the activity with result code 302 or 303,
 * bind patient data into the header and tabs, clear the saving flags, or offer an undo snackbar.
 * Errors are logged at level 6 and shown as a full error, a snackbar or a discard dialog. Several
 * branches check attached or detailsVisible before touching the view, and the update-failure
 * dialog wires PatientProfileDialogClickListener kinds 0 to 2 to its buttons.
 */
package uk.co.lanridor.screen.patientprofile;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixtalia.api.common.model.patient.PatientModel;
import com.ixtalia.preferences.Preferences;
import com.ixtalia.utils.common.Formatter;

import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.model.ui.ReassignResultCardModel;
import helpers.ImageFileHelper;

public final class PatientProfileRequestObserver extends io.reactivex.observers.b_2 {
    /**
     * For kind 1 the success value must be a PatientModel, and for kinds above 2 a
     * ReassignResultCardModel, or the cast in onSuccess fails.
     */
    public final int kind;
    public final PatientProfilePresenter presenter;

    public PatientProfileRequestObserver(PatientProfilePresenter presenter, int kind) {
        super();
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable e) {
        switch (this.kind) {
            case 0:
                {
                    gm.b_2 logger = q20.a_2.a;
                    logger.d("PatientProfilePresenter");
                    logger.b(6, e, "deleteCard: onError: ");
                    PatientProfilePresenter presenter = this.presenter;
                    boolean detailsVisible = presenter.detailsVisible;
                    // Progress is hidden only when detailsVisible is set, but the error snackbar
                    // is shown in every case.
                    if (detailsVisible) {
                        ((PatientProfileActivity.PatientProfileView) presenter.view).hideProgress();
                    }
                    PatientProfileActivity.PatientProfileView view = (PatientProfileActivity.PatientProfileView) presenter.view;
                    ErrorHelper.showErrorSnackbar("PatientProfileActivity", view.rootView, view.activity, e);
                    return;
                }
            case 1:
                {
                    PatientProfilePresenter presenter = this.presenter;
                    PatientProfileActivity.PatientProfileView view = (PatientProfileActivity.PatientProfileView) presenter.view;
                    gm.b_2 logger = q20.a_2.a;
                    logger.d("PatientProfilePresenter");
                    logger.b(6, e, "loadPatient: error: ");
                    // A non-connection error drops the cached patient, replaces the screen with a
                    // full error and hides the new-file button; otherwise the loaded patient stays
                    // and only a snackbar appears.
                    if (ErrorHelper.isNotConnectionError(presenter.patient, e)) {
                        presenter.patient = null;
                        view.hideProgress();
                        view.errorHelper.showError("PatientProfileActivity", e);
                        view.newFileFab.setVisibility(View.GONE);
                    } else {
                        ErrorHelper.showErrorSnackbar("PatientProfileActivity", view.rootView, view.activity, e);
                    }
                    return;
                }
            case 2:
                {
                    PatientProfilePresenter presenter = this.presenter;
                    PatientProfileActivity.PatientProfileView view = (PatientProfileActivity.PatientProfileView) presenter.view;
                    gm.b_2 logger = q20.a_2.a;
                    logger.d("PatientProfilePresenter");
                    logger.b(6, e, "updatePatient: error: ");
                    // saving is cleared before the attached check, so another save can start even
                    // if the view has been detached.
                    presenter.saving = false;
                    if (presenter.attached) {
                        // While archiving, a failed update asks the user what to do: discard
                        // finishes the activity, save later saves locally, and retry sets
                        // archiving again and saves.
                        if (presenter.archiving) {
                            PatientProfileActivity activity = view.activity;
                            i.f_2 builder = new i.f_2(activity, R.style.RedesignedDialogTheme);
                            builder.a(R.string.patient_profile_discard_changes_dialog_message);
                            i.f_2 positiveBuilder = builder.setPositiveButton(R.string.discard,
                                    new PatientProfileDialogClickListener(0, view));
                            PatientProfileDialogClickListener saveLaterListener = new PatientProfileDialogClickListener(1, view);
                            // Neutral "save later" button
                            i.b_2 params = positiveBuilder.a;
                            params.k = params.a.getText(R.string.save_later);
                            params.l = saveLaterListener;
                            (activity.alertDialog = positiveBuilder.setNegativeButton(R.string.retry,
                                    new PatientProfileDialogClickListener(2, view)).create()).show();
                        } else {
                            ErrorHelper.showErrorSnackbar("PatientProfileActivity", view.rootView, view.activity, e);
                        }
                        view.hideProgress();
                    }
                    // archiving is reset whether or not the view is attached, so the next update
                    // failure falls back to the snackbar unless archiving is set again.
                    if (presenter.archiving) {
                        presenter.archiving = false;
                    }
                    return;
                }
            default:
                {
                    gm.b_2 logger = q20.a_2.a;
                    logger.d("PatientProfilePresenter");
                    logger.b(6, e, "reassignPatient: error: ");
                    PatientProfilePresenter presenter = this.presenter;
                    // Reassign errors are shown only while attached, and presenter state is left
                    // unchanged.
                    boolean attached = presenter.attached;
                    if (attached) {
                        PatientProfileActivity.PatientProfileView view = (PatientProfileActivity.PatientProfileView) presenter.view;
                        ErrorHelper.showErrorSnackbar("PatientProfileActivity", view.rootView, view.activity, e);
                        view.hideProgress();
                    }
                    return;
                }
        }
    }

    @Override
    public final void onSuccess(Object o) {
        switch (this.kind) {
            case 0:
                {
                    gm.b_2 logger = q20.a_2.a;
                    logger.d("PatientProfilePresenter");
                    logger.b(4, null, "deleteCard: onSuccess");
                    PatientProfileActivity.PatientProfileView view = (PatientProfileActivity.PatientProfileView) this.presenter.view;
                    // The caller receives result code 302 with no data intent, and then the
                    // activity finishes.
                    view.activity.setResult(302);
                    view.activity.finish();
                    return;
                }
            case 1:
                {
                    PatientModel patientModel = (PatientModel) o;
                    gm.b_2 logger = q20.a_2.a;
                    logger.d("PatientProfilePresenter");
                    logger.b(4, null, "loadPatient: onSuccess");
                    PatientProfilePresenter presenter = this.presenter;
                    presenter.patient = patientModel;
                    String displayName = patientModel.getDisplayName();
                    PatientProfileActivity.PatientProfileView view = (PatientProfileActivity.PatientProfileView) presenter.view;
                    view.titleView.setText(displayName);
                    // The ward name is passed only when a ward exists; a null ward gives a null
                    // name next to the bed.
                    view.setSubtitle(presenter.patient.getWard() != null ? presenter.patient.getWard().getName() : null,
                            presenter.patient.getBed());
                    String dob = Formatter.INSTANCE.formatPatientDob(presenter.patient.getDob());
                    view.patientDobView.setText(dob);
                    String patientIdentificator = presenter.patient.getPatientIdentificator();
                    // The organisation id label is formatted with R.string.id only for a non-empty
                    // identificator; null or empty input sets null text.
                    String organisationId = !TextUtils.isEmpty(patientIdentificator)
                            ? view.activity.getString(R.string.id, patientIdentificator) : null;
                    view.patientOrganisationIdView.setText(organisationId);
                    view.hideProgress();
                    // pendingRefresh pushes the freshly loaded overview text into the overview
                    // tab's editor.
                    if (presenter.pendingRefresh) {
                        PatientOverviewFragment overviewFragment = presenter.overviewFragment;
                        String overview = presenter.patient.getOverview();
                        overviewFragment.overviewEditText.setText(overview);
                    }
                    // Details are bound only while detailsVisible is set.
                    if (presenter.detailsVisible) {
                        presenter.bindPatient();
                    }
                    // The new-file button is shown only when readOnly is true; otherwise its
                    // visibility is left as it was, such as hidden by an earlier load error.
                    if (presenter.readOnly) {
                        view.newFileFab.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            case 2:
                {
                    gm.b_2 logger = q20.a_2.a;
                    logger.d("PatientProfilePresenter");
                    logger.b(4, null, "updatePatient: onSuccess");
                    PatientProfilePresenter presenter = this.presenter;
                    // Both flags are cleared before the attached check, so a detached presenter
                    // still records that nothing is pending; finishWithResult runs only for an
                    // attached, archiving update.
                    presenter.saving = false;
                    presenter.savePending = false;
                    if (presenter.attached) {
                        ((PatientProfileActivity.PatientProfileView) presenter.view).hideProgress();
                        if (presenter.archiving) {
                            presenter.finishWithResult();
                        }
                    }
                    return;
                }
            default:
                {
                    ReassignResultCardModel resultCardModel = (ReassignResultCardModel) o;
                    gm.b_2 logger = q20.a_2.a;
                    logger.d("PatientProfilePresenter");
                    logger.b(4, null, "reassignPatient: onSuccess");
                    // An accessible result keeps the user on the screen with an undo snackbar
                    // carrying the token; otherwise the activity finishes with result 303 and the
                    // token in the RESULT_ARG_ASSIGNEE_UNDO_TOKEN extra.
                    boolean accessible = resultCardModel.isAccessible();
                    PatientProfilePresenter presenter = this.presenter;
                    if (accessible) {
                        String token = resultCardModel.getToken();
                        PatientProfileActivity.PatientProfileView view = (PatientProfileActivity.PatientProfileView) presenter.view;
                        ImageFileHelper.showUndoSnackbar("PatientProfileActivity", view.rootView,
                                new AssignUndoClickListener(view, token));
                        // The survey call passes the user email from Preferences plus two fixed
                        // strings.
                        view.surveyHelper.showSurvey(Preferences.INSTANCE.getUserEmail(), "10.3.1", "Assign Patient");
                    } else {
                        String token = resultCardModel.getToken();
                        PatientProfileActivity.PatientProfileView view = (PatientProfileActivity.PatientProfileView) presenter.view;
                        Activity activity = view.activity;
                        Intent intent = new Intent();
                        intent.putExtra("RESULT_ARG_ASSIGNEE_UNDO_TOKEN", token);
                        activity.setResult(303, intent);
                        activity.finish();
                    }
                    return;
                }
        }
    }
}
