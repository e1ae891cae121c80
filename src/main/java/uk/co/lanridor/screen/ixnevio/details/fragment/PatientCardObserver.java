/*
 * Handles the result of loading a patient card's details. On success it opens CardDetailsActivity
 * for that card, and on failure it chooses between a could-not-open snackbar and the generic error
 * display. Both paths log and hide the progress first.
 */
package uk.co.lanridor.screen.ixnevio.details.fragment;

import androidx.fragment.app.Fragment;

import app.chat.ui.AppNavigation;

import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.model.ui.ChatPatientCard;
import uk.co.lanridor.data.source.backend.ErrorResponse;
import uk.co.lanridor.screen.carddetails.CardDetailsActivity;

import ixnevio.ArchivedAdvicePresenter;

public final class PatientCardObserver extends io.reactivex.observers.b_2 {
    public final ChatPatientCard patientCard;
    public final ArchivedAdvicePresenter presenter;

    public PatientCardObserver(ArchivedAdvicePresenter archivedAdvicePresenter, ChatPatientCard chatPatientCard) {
        this.presenter = archivedAdvicePresenter;
        this.patientCard = chatPatientCard;
    }

    @Override
    public final void onError(Throwable error) {
        gm.b_2 logger = q20.a_2.a;
        logger.d("ArchivedAdviceDetailsPr");
        logger.b(4, null, "requestTransitionToCardDetails: onError");
        ArchivedAdvicePresenter archivedAdvicePresenter = this.presenter;
        archivedAdvicePresenter.view.hideProgress();
        ErrorResponse parseErrorResponse = ErrorHelper.parseErrorResponse(error);
        // Only a parsed 404 with DOCUMENT_NOT_FOUND counts as a missing card; an unparsable error
        // (null) or any other code, such as a 500, goes to showError.
        if (parseErrorResponse == null || !parseErrorResponse.is(404, ErrorResponse.InternalCode.DOCUMENT_NOT_FOUND)) {
            archivedAdvicePresenter.view.showError(error);
            return;
        }
        ArchivedAdviceDetailsFragment archivedAdviceDetailsFragment = archivedAdvicePresenter.view;
        ErrorHelper.showSnackbar("ArchivedAdviceDetailsFr", archivedAdviceDetailsFragment.rootView, archivedAdviceDetailsFragment.getString(R.string.chat_could_not_open_patient_card));
    }

    @Override
    public final void onSuccess(Object result) {
        gm.b_2 logger = q20.a_2.a;
        logger.d("ArchivedAdviceDetailsPr");
        logger.b(4, null, "requestTransitionToCardDetails: onSuccess");
        ArchivedAdvicePresenter archivedAdvicePresenter = this.presenter;
        archivedAdvicePresenter.view.hideProgress();
        Fragment fragment = archivedAdvicePresenter.view;
        long cardId = this.patientCard.getCardId();
        // The activity is started for a result with request code 1339, so its returning result
        // arrives under that code.
        AppNavigation.startForResult(fragment, CardDetailsActivity.createIntent(fragment.getContext(), cardId), 1339);
    }
}
