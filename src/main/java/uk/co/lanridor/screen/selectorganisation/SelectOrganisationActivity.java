/*
 * Hosts the organisation picker: a toolbar with a search action above a paged list of hospitals.
 * onCreate builds SelectOrganisationView, which binds the views, wires the adapter and creates the
 * presenter with the use case chosen by an intent extra. onResume loads the first page and resumes
 * any active search, onPause empties the list and stops pending work, and onDestroy tears down
 * bindings and drops the presenter. The search menu item hands expand and collapse to
 * SearchExpandListener, which drives the same presenter.
 */
package uk.co.lanridor.screen.selectorganisation;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.BaseActivity;
import app.ui.base.ItemAdapter;
import paging.FilesLoadObserver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtalia.preferences.Preferences;

import java.util.ArrayList;

import nz.k;

import mvp.MvpView;

import extras.IntentExtras;

import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent;
import uk.co.lanridor.data.source.backend.hospitals.Hospitals;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.hospital.LoadHospitalsBeforeLoginUseCase;
import uk.co.lanridor.usecase.hospital.LoadHospitalsUseCase;

public class SelectOrganisationActivity extends BaseActivity {

    /**
     * Created with the activity itself so its handlers can reach searchView and selectorView, both
     * of which are assigned later.
     */
    public final SearchExpandListener searchExpandListener = new SearchExpandListener(this);

    public SelectOrganisationView selectorView;

    public static final int INITIAL_OFFSET = 0;

    public SearchView searchView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set first, because the SelectOrganisationView constructor binds
        // views from the window's decor view.
        setContentView(R.layout.activity_select);
        selectorView = new SelectOrganisationView();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common_search, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.search);
        // Stored so that SearchExpandListener can build the query-text stream from it when the
        // action expands.
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_hint));
        searchMenuItem.setOnActionExpandListener(searchExpandListener);
        return true;
    }

    @Override
    public final void onDestroy() {
        SelectOrganisationView view = selectorView;
        // Scroll listeners are removed before unbinding, because unbind sets recyclerView to null.
        view.recyclerView.clearOnScrollListeners();
        view.unbinder.unbind();
        view.errorHelper.unbind();
        // Dropping the presenter makes any later createViewHolder call fail fast through
        // requireNonNull.
        view.presenter = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The search item is consumed here; its expansion is handled by the action-expand
        // listener.
        return item.getItemId() == R.id.search || super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // The list is emptied and pending work is stopped; onResume always reloads from offset 0,
        // so no stale page is shown on return.
        selectorView.hospitalItems.clear();
        selectorView.adapter.notifyDataSetChanged();
        selectorView.presenter.stop();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SelectOrganisationPresenter presenter = selectorView.presenter;
        // A query left over from before the pause restarts the search subscription that stop
        // disposed.
        if (presenter.query != null) {
            presenter.search();
        }
        // This works after stop because stop cleared loading, but it still does nothing if
        // endReached was set by an earlier empty page.
        presenter.loadHospitals(INITIAL_OFFSET);
    }

    /**
     * The MvpView handed to the presenter; HospitalsObserver and the presenter cast back to this
     * class to reach its views, list and error helper.
     */
    public class SelectOrganisationView implements MvpView {

        @BindView(android.R.id.content)
        View rootView;
        @BindView(R.id.toolbar)
        Toolbar toolbar;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        @BindView(R.id.progressBar)
        View progressBar;

        @BindView(R.id.searchNoResultContainer)
        View searchNoResultContainer;

        public SelectOrganisationPresenter presenter;

        /**
         * Backing list shared with the adapter; HospitalsObserver clears and refills it, and
         * onPause empties it.
         */
        public final ArrayList hospitalItems = new ArrayList<>();

        public final ItemAdapter adapter;

        public final Unbinder unbinder;
        public final ErrorHelper errorHelper;

        public SelectOrganisationView() {

            OrganisationAdapterFactory adapterFactory = new OrganisationAdapterFactory(this);
            // Built before the presenter exists, since OrganisationAdapterFactory only reads
            // presenter when creating row holders.
            adapter = new ItemAdapter(adapterFactory, hospitalItems);

            // Selects which use case the presenter calls: true uses
            // LoadHospitalsBeforeLoginUseCase, and false uses LoadHospitalsUseCase.
            final boolean isBeforeLogin = IntentExtras.getBoolean(getIntent().getExtras(), "EXTRA_IS_BEFORE_LOGIN");

            LanriDor app = (LanriDor) getApplication();
            BackendRepositoryComponent repositoryComponent = app.getBackendRepositoryComponent();
            app.getPreferencesComponent();

            KeepSessionUseCase keepSessionUseCase = app.getSessionComponent().keepSessionUseCase();
            k.k(keepSessionUseCase);
            Hospitals hospitals = repositoryComponent.hospitals();
            k.k(hospitals);

            LoadHospitalsUseCase loadHospitalsUseCase = new LoadHospitalsUseCase(keepSessionUseCase, hospitals);
            Hospitals beforeLoginHospitals = repositoryComponent.hospitals();
            k.k(beforeLoginHospitals);
            Preferences preferences = Preferences.INSTANCE;
            k.m(preferences);
            LoadHospitalsBeforeLoginUseCase loadHospitalsBeforeLoginUseCase = new LoadHospitalsBeforeLoginUseCase(beforeLoginHospitals,
                    preferences);
            presenter = new SelectOrganisationPresenter(this, isBeforeLogin, loadHospitalsUseCase, loadHospitalsBeforeLoginUseCase);

            // Must run before the lines below, which read rootView, toolbar and recyclerView, the
            // fields this call fills in.
            unbinder = ButterKnife.bind(this, getWindow().getDecorView());

            errorHelper = new ErrorHelper(SelectOrganisationActivity.this, rootView, new SelectOrganisationCallbacks(this));

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitleResource(R.string.settings_select_organisation_title);
            getSupportActionBar().show();

            recyclerView.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
            recyclerView.setLayoutManager(layoutManager);
            // The presenter is passed in as an IndexListener, whose onPositionChanged requests the
            // next page when the position nears the end of the list.
            recyclerView.addOnScrollListener(new FilesLoadObserver(layoutManager, presenter, 2));
        }

        // Owning activity, needed when errors are shown from outside this view
        public SelectOrganisationActivity getActivity() {
            return SelectOrganisationActivity.this;
        }

    }

}
