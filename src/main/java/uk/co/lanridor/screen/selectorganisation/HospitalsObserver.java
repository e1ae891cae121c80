/*
 * Handles the result of one hospitals page request started by
 * SelectOrganisationPresenter.loadHospitals, writing straight into that presenter's public fields
 * and its SelectOrganisationView. On success it merges the page into presenter.hospitals and
 * redraws the list. On failure it hides the progress bar and shows an error. Both paths clear
 * presenter.loading so the next page can be requested.
 */
package uk.co.lanridor.screen.selectorganisation;

import android.view.View;

import java.util.List;

import mvp.MvpView;

import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.model.ui.HospitalModel;

/**
 * Receives one page of loaded hospitals and updates the selection view.
 */
public final class HospitalsObserver extends io.reactivex.observers.b_2<List<HospitalModel>> {

    public final SelectOrganisationPresenter presenter;
    public final int offset;

    public HospitalsObserver(SelectOrganisationPresenter presenter, int offset) {
        this.presenter = presenter;
        this.offset = offset;
    }

    @Override
    public final void onSuccess(List<HospitalModel> hospital) {
        gm.b_2 logger = q20.a_2.a;
        logger.d("SelectUserPresenter");
        logger.b(4, null, "loadHospitals: onSuccess");
        presenter.loading = false;
        MvpView mvpView = presenter.view;

        // A request from offset 0 starts a fresh list, so its page replaces whatever was loaded
        // before instead of being appended after it.
        if (offset == SelectOrganisationActivity.INITIAL_OFFSET) {
            presenter.hospitals = null;
        }

        // An empty page marks the end, and loadHospitals then refuses further requests. For
        // example, pages of 40, 40, then 0 leave 80 hospitals and endReached true.
        presenter.endReached = hospital.isEmpty();
        if (presenter.hospitals == null) {
            presenter.hospitals = hospital;
        } else {
            presenter.hospitals.addAll(hospital);
        }

        SelectOrganisationActivity.SelectOrganisationView selectorMvpView = (SelectOrganisationActivity.SelectOrganisationView) mvpView;
        selectorMvpView.searchNoResultContainer.setVisibility(View.GONE);
        List<HospitalModel> hospitals = presenter.hospitals;
        // hospitalItems is the list the adapter was built over, so it is refilled with the whole
        // accumulated list before the adapter is notified.
        selectorMvpView.hospitalItems.clear();
        selectorMvpView.hospitalItems.addAll(hospitals);
        selectorMvpView.adapter.notifyDataSetChanged();
        selectorMvpView.progressBar.setVisibility(View.GONE);

        // The no-results panel appears only while a search query is set and nothing matched; a
        // plain empty list keeps it hidden.
        if (presenter.query != null && presenter.hospitals.isEmpty()) {
            selectorMvpView.searchNoResultContainer.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public final void onError(Throwable throwable) {
        gm.b_2 logger = q20.a_2.a;
        logger.d("SelectUserPresenter");
        logger.b(6, throwable, "loadHospitals: onError: ");

        // Cleared before the error is shown so that a later scroll or resume can retry the
        // request.
        presenter.loading = false;
        MvpView mvpView = presenter.view;
        ((SelectOrganisationActivity.SelectOrganisationView) mvpView).progressBar.setVisibility(View.GONE);

        // ErrorHelper.isNotConnectionError decides from the current list and the throwable: true
        // shows the full error through errorHelper, and false shows a snackbar on the root view.
        if (ErrorHelper.isNotConnectionError(presenter.hospitals, throwable)) {
            ((SelectOrganisationActivity.SelectOrganisationView) mvpView).errorHelper.showError(SelectOrganisationActivity.class.getSimpleName(), throwable);
        } else {
            SelectOrganisationActivity.SelectOrganisationView selectorView = (SelectOrganisationActivity.SelectOrganisationView) mvpView;
            ErrorHelper.showErrorSnackbar(SelectOrganisationActivity.class.getSimpleName(), selectorView.rootView, selectorView.getActivity(), throwable);
        }
    }

}
