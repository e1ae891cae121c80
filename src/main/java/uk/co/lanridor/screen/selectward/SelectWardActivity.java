/*
 * Shows a paged list of a hospital's wards and returns the chosen one to the caller. onCreate sets
 * the layout and then builds SelectWardView. Its constructor assembles the use case and presenter,
 * binds the views, and sets up the toolbar and the recycler view with a FilesLoadObserver that is
 * given the presenter. onResume asks the presenter for the first page, onPause calls its
 * onComplete, and onDestroy detaches the listeners and bindings and drops the presenter.
 */
package uk.co.lanridor.screen.selectward;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.BaseActivity;

import app.ui.base.ItemAdapter;

import paging.FilesLoadObserver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import checks.Checks;

import session.AppComponentHolder;

import java.util.ArrayList;

import extras.IntentExtras;

import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent;
import uk.co.lanridor.data.source.backend.hospitals.Hospitals;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.hospital.LoadHospitalWardsUseCase;

import wards.WardsView;

public class SelectWardActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    public SelectWardView wardView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before SelectWardView is built, because its constructor binds
        // views from the window's decor view.
        setContentView(R.layout.activity_select);
        this.wardView = new SelectWardView();
    }

    @Override
    public final void onDestroy() {
        SelectWardView view = this.wardView;
        // Scroll listeners are cleared first, which detaches the observer that holds the presenter
        // from the recycler view; after unbind the bound view fields are null.
        view.recyclerView.clearOnScrollListeners();
        view.unbinder.unbind();
        view.errorHelper.release();
        view.presenter = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // onComplete resets the presenter's loading flag, so a load cut short here does not stop
        // the next onResume from starting one.
        this.wardView.presenter.onComplete();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Offset 0 restarts from the first page: the observer then discards the old list and
        // rebuilds it with the no-ward entry on top. If an earlier empty page set noMoreWards,
        // this call does nothing.
        this.wardView.presenter.loadWards(0);
    }

    /**
     * The view half of the screen, which owns the adapter's list and the error helper; the
     * presenter and observer cast their WardsView back to this type to reach progressBar,
     * errorHelper and wards.
     */
    public class SelectWardView implements WardsView {
        @BindView(R.id.progressBar)
        View progressBar;
        /**
         * The adapter's own item list; the observer clears and refills it with the presenter's
         * full list after each page.
         */
        public final ArrayList wards = new ArrayList();
        public final ItemAdapter adapter = new ItemAdapter(new WardViewHolderFactory(this), this.wards);
        public final ErrorHelper errorHelper;
        public SelectWardPresenter presenter;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(android.R.id.content)
        View rootView;
        @BindView(R.id.toolbar)
        Toolbar toolbar;
        public final Unbinder unbinder;

        public SelectWardView() {
            BackendRepositoryComponent backendRepositoryComponent = ((LanriDor) SelectWardActivity.this.getApplication()).getBackendRepositoryComponent();
            AppComponentHolder sessionComponent =
                    ((LanriDor) SelectWardActivity.this.getApplication()).getSessionComponent();
            // A missing EXTRA_HOSPITAL_ID yields -1, which is passed to the use case unchanged.
            long longValue = IntentExtras.getLong(SelectWardActivity.this.getIntent().getExtras(),
                    "EXTRA_HOSPITAL_ID", -1L);
            KeepSessionUseCase keepSessionUseCase = sessionComponent.keepSessionUseCase();
            Checks.checkNotNull(keepSessionUseCase);
            Hospitals hospitals = backendRepositoryComponent.hospitals();
            Checks.checkNotNull(hospitals);
            LoadHospitalWardsUseCase loadHospitalWardsUseCase = new LoadHospitalWardsUseCase(
                    keepSessionUseCase, hospitals, longValue);
            this.presenter = new SelectWardPresenter(this, loadHospitalWardsUseCase);
            // Binding uses the decor view, which contains android.R.id.content, so rootView can be
            // found; it must come before errorHelper, the toolbar calls and the recycler setup
            // below read the bound fields.
            this.unbinder = ButterKnife.bind(this, SelectWardActivity.this.getWindow().getDecorView());
            // The listener passed here implements onRetryClicked, which reloads from offset 0.
            this.errorHelper = new ErrorHelper(SelectWardActivity.this, this.rootView, new WardSelectListener(this));
            SelectWardActivity.this.setSupportActionBar(this.toolbar);
            SelectWardActivity.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            SelectWardActivity.this.setToolbarTitle(
                    IntentExtras.getString(SelectWardActivity.this, "EXTRA_TITLE",
                    SelectWardActivity.this.getIntent().getExtras()));
            SelectWardActivity.this.z().h0();
            this.recyclerView.setAdapter(this.adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SelectWardActivity.this, LinearLayoutManager.VERTICAL, false);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            // The observer is given the same layout manager that positions the list, along with
            // the presenter, which implements IndexListener.
            this.recyclerView.addOnScrollListener(new FilesLoadObserver(linearLayoutManager, this.presenter, 2));
        }

        // The activity that hosts this view.
        public SelectWardActivity getActivity() {
            return SelectWardActivity.this;
        }
    }
}
