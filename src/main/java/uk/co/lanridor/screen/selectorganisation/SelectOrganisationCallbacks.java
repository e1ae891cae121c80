/*
 * Handles three events of the organisation picker: a new search query, a tapped hospital row and a
 * retry after an inline error. Queries and retries act on the presenter, which comes either from
 * the constructor or, when only the view was given, from the view's presenter field at the time of
 * each call. A row tap sets the picked hospital as the activity's OK result and finishes it.
 */
package uk.co.lanridor.screen.selectorganisation;

import android.app.Activity;
import android.content.Intent;

import app.ui.base.ItemClickListener;

import com.ixtalia.domain.common.BaseModel;

import functional.Consumer;

import w20.ConfirmCallback;

/**
 * The organisation screen's callbacks: a search query from the presenter's search stream, a row
 * click (returns the chosen hospital), and the inline error's retry.
 */
public final class SelectOrganisationCallbacks implements Consumer<Object>, ItemClickListener, ConfirmCallback {

    /**
     * Null when built from the view; the methods then fall back to the view's presenter.
     */
    public final SelectOrganisationPresenter presenter;
    public final SelectOrganisationActivity.SelectOrganisationView view;

    public SelectOrganisationCallbacks(SelectOrganisationPresenter presenter) {
        this.presenter = presenter;
        // The presenter's view must be a SelectOrganisationView, or this cast throws
        // ClassCastException.
        this.view = (SelectOrganisationActivity.SelectOrganisationView) presenter.view;
    }

    public SelectOrganisationCallbacks(SelectOrganisationActivity.SelectOrganisationView view) {
        this.presenter = null;
        this.view = view;
    }

    // A new query restarts the list from the first page.
    @Override
    public void accept(Object query) {
        // Read on each call, so a presenter set on the view after construction is still found.
        SelectOrganisationPresenter presenter = this.presenter != null ? this.presenter : view.presenter;
        // Clears the presenter's paging flags and query before the first page for the new query is
        // requested.
        presenter.searchCollapsed = false;
        // A null query stays null; anything else is stored as its string form.
        presenter.query = query == null ? null : query.toString();
        presenter.endReached = false;
        presenter.loading = false;
        presenter.loadHospitals(SelectOrganisationActivity.INITIAL_OFFSET);
    }

    @Override
    public void onItemClick(BaseModel baseModel) {
        // Every row clicked must be a HospitalModel; another BaseModel throws ClassCastException.
        uk.co.lanridor.data.model.ui.HospitalModel hospital = (uk.co.lanridor.data.model.ui.HospitalModel) baseModel;
        Intent intent = new Intent();
        // The caller gets both the hospital's id and the hospital itself.
        intent.putExtra("EXTRA_HOSPITAL_ID", hospital.getId());
        intent.putExtra("EXTRA_SELECTED_HOSPITAL", hospital);
        Activity activity = view.getActivity();
        // The result is set before finish so the caller receives RESULT_OK with these extras.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onRetryClicked() {
        SelectOrganisationPresenter presenter = this.presenter != null ? this.presenter : view.presenter;
        // Retries from the first page, keeping the current query and flags as they are.
        presenter.loadHospitals(SelectOrganisationActivity.INITIAL_OFFSET);
    }
}
