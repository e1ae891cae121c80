/*
 * Lets the user pick users and teams and hands them back to the caller. onCreate sets the layout
 * and builds the inner SelectUserAndTeamView, whose constructor reads the intent extras, assembles
 * the load use cases and the presenter, binds the views and sets up two lists. In single-select
 * mode a tap returns that one model at once; in multi-select mode a tap calls toggleSelection, and
 * the accept item returns teamItems split into users and teams. onResume registers the broadcast
 * receiver and starts the presenter; onPause calls the presenter's onComplete2 and unregisters the
 * receiver; onDestroy unbinds the views and drops the presenter.
 */
package uk.co.lanridor.screen.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixnevio.AdviceUtils;

import app.chat.ui.BaseActivity;
import extras.IntentExtras;
import app.ui.base.ItemAdapter;
import paging.FilesLoadObserver;
import receivers.BroadcastReceiverRegistration;
import registry.ComponentRegistry;
import config.AppConfig;
import selection.SelectType;
import selection.SelectionView;
import session.AppComponentHolder;
import app.settings.ScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixtalia.domain.common.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import nz.k;

import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent;
import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.cards.LoadAllPatientAssigneesUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.common.LoadSelectableModelsUseCase;
import uk.co.lanridor.usecase.teams.LoadSelectableTeamMembersUseCase;
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase;
import uk.co.lanridor.usecase.users.LoadUsersUseCase;

@Deprecated
public class SelectUserAndTeamActivity extends BaseActivity {

    public static final int NO_FLAGS;

    public SearchView searchView;
    /**
     * Attached to the search menu item each time onCreateOptionsMenu runs.
     */
    public final SearchExpandListener searchExpandListener = new SearchExpandListener(this);
    /**
     * Registered in onResume and unregistered in onPause, so it receives broadcasts only while the
     * screen is resumed.
     */
    public final BroadcastReceiverRegistration broadcastReceiver =
            new BroadcastReceiverRegistration(new SelectUserAndTeamSearchHandler(this));
    public SelectUserAndTeamView selectView;
    public final ScopeProvider analytics = (ScopeProvider) ComponentRegistry.get(ScopeProvider.class, null, 6);
    /** The app configuration (config.AppConfig), whose feature flags the rows read. */
    public final Object config = ComponentRegistry.get(AppConfig.class, null, 6);

    static {
        NO_FLAGS = 0;
    }

    /**
     * setContentView has to run before SelectUserAndTeamView is built, because its constructor
     * binds views from the window's decor view; the menu methods and lifecycle callbacks below all
     * assume selectView is set here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_select);

        this.selectView = new SelectUserAndTeamView();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();

        // allowTeams picks menu_common_search_accept over menu_common_search; both must contain
        // the search item, since the result of findItem is used without a null check.
        if(this.selectView.presenter.allowTeams) {
            menuInflater.inflate(R.menu.menu_common_search_accept, menu);
        } else {
            menuInflater.inflate(R.menu.menu_common_search, menu);
        }

        MenuItem searchItem = menu.findItem(R.id.search);

        // The cast assumes the item's action view is the AndroidX SearchView.
        SearchView actionView = (SearchView)searchItem.getActionView();

        this.searchView = actionView;
        this.searchView.setQueryHint((CharSequence)this.getString(R.string.search_hint));

        searchItem.setOnActionExpandListener(this.searchExpandListener);

        return true;
    }

    /**
     * Owns the screen's bound widgets, adapters and presenter; as a non-static inner class it
     * reaches the activity's intent, window and application directly.
     */
    public class SelectUserAndTeamView implements SelectionView {
        /** The screen the view belongs to, as its listeners and holders read it. */
        public final SelectUserAndTeamActivity activity = SelectUserAndTeamActivity.this;

        public SelectUserAndTeamActivity getActivity() {
            return SelectUserAndTeamActivity.this;
        }

        @BindView(android.R.id.content)
        View rootView;
        @BindView(R.id.toolbar)
        Toolbar toolbar;
        @BindView(R.id.recyclerView)
        RecyclerView mainRecyclerView;
        @BindView(R.id.assigneesRecyclerView)
        RecyclerView assigneesRecyclerView;
        @BindView(R.id.progressBar)
        View progressBar;
        @BindView(R.id.noDataWithButtonContainer)
        View noDataWithButtonContainer;
        @BindView(R.id.noDataWithButtonContainerText)
        TextView noDataWithButtonContainerText;
        @BindView(R.id.assigneesHeader)
        TextView assigneesHeaderTextView;
        @BindView(R.id.viewAllHeader)
        TextView viewAllHeaderTextView;

        public SelectUserAndTeamPresenter presenter;

        /** The presenter's pending loads, which a new search cancels. */
        public cq.a_2 getDisposables() {
            return presenter.disposables;
        }

        /**
         * Rows of the main list, shown by userAdapter.
         */
        public final ArrayList userItems = new ArrayList();
        /**
         * Rows of the assignees list, shown by assigneeAdapter; the accept action treats this list
         * as the current selection.
         */
        public final ArrayList teamItems = new ArrayList();

        public final ItemAdapter userAdapter;
        public final ErrorHelper errorHelper;
        public final LinearLayoutManager assigneesLayoutManager;
        public final ItemAdapter assigneeAdapter;

        public final SlowSmoothScroller searchListener;
        public final Unbinder unbinder;

        /**
         * Order matters: the adapters and the presenter are built before ButterKnife.bind, the
         * errorHelper after it because it needs rootView, and every widget call comes after bind,
         * once the bound fields are no longer null.
         */
        public SelectUserAndTeamView() {
            this.userAdapter = new ItemAdapter(new SelectViewHolderFactory(this, true), this.userItems);
            this.assigneeAdapter = new ItemAdapter(new SelectViewHolderFactory(this, false), this.teamItems);
            this.searchListener = new SlowSmoothScroller(SelectUserAndTeamActivity.this);

            SelectType modelsToShow = (SelectType) IntentExtras.getSerializable(SelectUserAndTeamActivity.this, "EXTRA_MODELS_TO_SHOW", SelectUserAndTeamActivity.this.getIntent().getExtras());
            // Multi-select comes from EXTRA_ENABLE_MULTI_SELECT and defaults to false, which gives
            // the single-select branch in selectModel.
            boolean allowTeams = IntentExtras.getBoolean(SelectUserAndTeamActivity.this, SelectUserAndTeamActivity.this.getIntent().getExtras(), "EXTRA_ENABLE_MULTI_SELECT", false);
            BackendRepositoryComponent repositoryComponent = ((LanriDor)SelectUserAndTeamActivity.this.getApplication()).getBackendRepositoryComponent();
            AppComponentHolder sessionComponent = ((LanriDor) SelectUserAndTeamActivity.this.getApplication()).getSessionComponent();
            ArrayList inactiveUsers = (ArrayList) IntentExtras.getSerializable(SelectUserAndTeamActivity.this, "EXTRA_INACTIVE_USERS", SelectUserAndTeamActivity.this.getIntent().getExtras());
            Long teamId = (Long)IntentExtras.getSerializable(SelectUserAndTeamActivity.this, "EXTRA_TEAM_ID", SelectUserAndTeamActivity.this.getIntent().getExtras());
            Long cardId = (Long)IntentExtras.getSerializable(SelectUserAndTeamActivity.this, "EXTRA_CARD_ID", SelectUserAndTeamActivity.this.getIntent().getExtras());

            // Each use case is given the result of its own keepSessionUseCase() call, not one
            // shared value.
            KeepSessionUseCase usersSession = sessionComponent.keepSessionUseCase();
            LoadUsersUseCase loadUsersUseCase = new LoadUsersUseCase(
                        usersSession, AdviceUtils.getUsers(usersSession, repositoryComponent)
                );

            KeepSessionUseCase teamMembersSession = sessionComponent.keepSessionUseCase();
            k.k(teamMembersSession);
            Teams teams = repositoryComponent.teams();
            k.k(teams);
            LoadSelectableTeamMembersUseCase loadTeamMembersUseCase = new LoadSelectableTeamMembersUseCase(
                        teamMembersSession, teams, teamId);

            Cards cards = repositoryComponent.cards();
            k.k(cards);
            KeepSessionUseCase assigneesSession = sessionComponent.keepSessionUseCase();
            k.k(assigneesSession);
            LoadAllPatientAssigneesUseCase loadCardAssigneesUseCase = new LoadAllPatientAssigneesUseCase(
                            assigneesSession, cards, cardId);

            // The combined use case receives all three loaders plus modelsToShow, which the
            // presenter also receives as its mode.
            LoadSelectableModelsUseCase loadSelectableModelsUseCase = new LoadSelectableModelsUseCase(
                            loadUsersUseCase, loadTeamMembersUseCase, loadCardAssigneesUseCase, modelsToShow);

            KeepSessionUseCase statusesSession = sessionComponent.keepSessionUseCase();
            GetUsersStatusesUseCase getUsersStatusesUseCase = new GetUsersStatusesUseCase(
                    statusesSession, AdviceUtils.getUsers(statusesSession, repositoryComponent));

            // A null teamId becomes -1L here, but loadTeamMembersUseCase above was built with the
            // raw value, so that one may still hold null.
            this.presenter = new SelectUserAndTeamPresenter(
                    this, modelsToShow, teamId != null ? teamId : -1L, inactiveUsers, allowTeams, loadSelectableModelsUseCase,
                    getUsersStatusesUseCase
            );
            LinkedHashMap bindings = new LinkedHashMap();
            Unbinder unbinder = ButterKnife.bind(this, SelectUserAndTeamActivity.this.getWindow().getDecorView());

            this.unbinder = unbinder;
            // Created after bind because rootView must be set; its listener is a
            // SelectableItemListener built with this view and 0.
            this.errorHelper = new ErrorHelper(SelectUserAndTeamActivity.this, this.rootView, new SelectableItemListener(this, 0));

            SelectUserAndTeamActivity.this.A(this.toolbar);
            SelectUserAndTeamActivity.this.z().e0(true);
            SelectUserAndTeamActivity.this.setToolbarTitle(IntentExtras.getString(SelectUserAndTeamActivity.this, "EXTRA_TITLE", SelectUserAndTeamActivity.this.getIntent().getExtras()));
            SelectUserAndTeamActivity.this.z().h0();

            // Only ALL_USERS and TEAM_MEMBERS change the empty-list text; other types keep
            // whatever the layout sets.
            if(modelsToShow == SelectType.ALL_USERS || modelsToShow == SelectType.TEAM_MEMBERS) {
                this.noDataWithButtonContainerText.setText(R.string.chat_search_no_team_member_result);
            }

            this.viewAllHeaderTextView.setVisibility(View.VISIBLE);

            this.mainRecyclerView.setAdapter(this.userAdapter);
            LinearLayoutManager mainListLayoutManager = new LinearLayoutManager(SelectUserAndTeamActivity.this, LinearLayoutManager.VERTICAL, false);
            this.mainRecyclerView.setLayoutManager(mainListLayoutManager);
            // The scroll observer holds the main list's layout manager and the presenter;
            // onDestroy clears it before the presenter reference is dropped.
            this.mainRecyclerView.addOnScrollListener(new FilesLoadObserver(mainListLayoutManager,  this.presenter, 2));

            this.assigneesHeaderTextView.setVisibility(View.VISIBLE);
            this.assigneesRecyclerView.setVisibility(View.VISIBLE);
            this.assigneesRecyclerView.setAdapter(this.assigneeAdapter);
            this.assigneesLayoutManager = new LinearLayoutManager(SelectUserAndTeamActivity.this, LinearLayoutManager.VERTICAL, false);
            this.assigneesRecyclerView.setLayoutManager(this.assigneesLayoutManager);
        }

        @OnClick
        public void onInviteButtonClicked() {
            ComponentRegistry.openInvite(SelectUserAndTeamActivity.this);
        }

        /**
         * Handles a row tap. With allowTeams the tap only toggles the model's selection. Otherwise
         * the screen returns at once: a UserModel gives users [model] and teams [], a TeamModel
         * gives users [] and teams [model], and any other model returns two empty lists.
         */
        public static void selectModel(SelectUserAndTeamView view, BaseModel model) {
            SelectUserAndTeamPresenter presenter = view.presenter;

            if (presenter.allowTeams) {
                presenter.toggleSelection(model);
            } else {
                List selectedUserModels;
                if (model instanceof UserModel) {
                    selectedUserModels = Collections.singletonList((UserModel) model);
                } else {
                    selectedUserModels = Collections.EMPTY_LIST;
                }

                List selectedTeamModels;
                if (model instanceof TeamModel) {
                    selectedTeamModels = Collections.singletonList((TeamModel) model);
                } else {
                    selectedTeamModels = Collections.EMPTY_LIST;
                }

                ((SelectUserAndTeamView) presenter.view).returnResult(selectedUserModels, selectedTeamModels);
            }
        }

        /**
         * Both lists go into the result Intent as Serializable extras before the screen finishes
         * with RESULT_OK; the singleton and empty lists from selectModel and the ArrayLists from
         * the accept action are all serializable, so the casts hold.
         */
        public final void returnResult(List selectedUserModels, List selectedTeamModels) {
            Intent result = new Intent();

            result.putExtra("EXTRA_SELECTED_USER_MODELS", (Serializable)selectedUserModels);
            result.putExtra("EXTRA_SELECTED_TEAM_MODELS", (Serializable)selectedTeamModels);

            SelectUserAndTeamActivity.this.setResult(RESULT_OK, result);
            SelectUserAndTeamActivity.this.finish();
        }
    }

    /**
     * Accept builds the result from teamItems. For USERS_AND_TEAMS_FOR_PATIENT an empty selection
     * shows a snackbar and keeps the screen open. Otherwise every selected model is unchecked and
     * then split by type, keeping the original order: for example, [user A, team B, user C]
     * returns users [A, C] and teams [B].
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.accept:
                SelectUserAndTeamPresenter presenter = this.selectView.presenter;
                SelectUserAndTeamView selectUserAndTeamView = (SelectUserAndTeamView) presenter.view;
                ArrayList<BaseModel> selectedModels = selectUserAndTeamView.teamItems;

                if (presenter.state == SelectType.USERS_AND_TEAMS_FOR_PATIENT && selectedModels.isEmpty()) {
                    ErrorHelper.showSnackbar("SelectUserAndTeamActivity", selectUserAndTeamView.rootView, this.getString(R.string.select_assignment_no_assignees_error));

                    return true;
                }

                for (BaseModel selectedModel : selectedModels) {
                    SelectUserAndTeamPresenter.setModelChecked(selectedModel, false);
                }

                // Both lists are sized to the whole selection, which is an upper bound for either
                // type.
                ArrayList<UserModel> selectedUserModels = new ArrayList(selectedModels.size());
                for (BaseModel selectedModel : selectedModels) {
                    if (selectedModel instanceof UserModel) {
                        selectedUserModels.add((UserModel) selectedModel);
                    }
                }
                ArrayList<TeamModel> selectedTeamModels = new ArrayList(selectedModels.size());
                for (BaseModel selectedModel : selectedModels) {
                    if (selectedModel instanceof TeamModel) {
                        selectedTeamModels.add((TeamModel) selectedModel);
                    }
                }

                selectUserAndTeamView.returnResult(selectedUserModels, selectedTeamModels);

                return true;
            // Selecting the search item is consumed without further action.
            case R.id.search:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * onComplete2 runs first, then the receiver is unregistered, both before the superclass pause;
     * onResume does the same steps in reverse order.
     */
    @Override
    public final void onPause() {
        this.selectView.presenter.onComplete2();

        unregisterReceiver(this.broadcastReceiver);

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        this.broadcastReceiver.register(this);

        this.selectView.presenter.start();
    }

    /**
     * Teardown order: scroll listeners are cleared and the views unbound before presenter is set
     * to null; after this, getDisposables, selectModel and the menu handlers would throw
     * NullPointerException if reached.
     */
    @Override
    public final void onDestroy() {
        SelectUserAndTeamView view = this.selectView;

        view.mainRecyclerView.clearOnScrollListeners();
        view.unbinder.unbind();
        view.errorHelper.unbind();
        view.presenter = null;

        super.onDestroy();
    }

}
