/*
 * Builds the view layer of the team selection screen for a SelectTeamActivity. It reads the intent
 * extras, creates the ResultSink presenter and the edit-team intent factory from the application's
 * components, binds the layout's views, and attaches an adapter over a shared items list to the
 * recycler view. LoadTeamsObserver later refills items and toggles the progress, no-team and
 * search-no-result views through these fields, while FilesLoadObserver passes scroll events to the
 * presenter. unbindView tears this down and can run only once per instance, because the unbinder
 * throws on a second call.
 */
package uk.co.lanridor.screen.selectteam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import paging.FilesLoadObserver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.ui.base.ItemAdapter;

import java.util.ArrayList;

import providers.UserCreationRepository;

import extras.IntentExtras;

import checks.Checks;

import app.chat.ui.AppNavigation;

import app.chat.binding.ObjectHolder;

import app.chat.DispatchingHandler;

import team.intent.EditTeamIntentFactory;

import dependency.PresenterDependency;
import router.ChatRouter;
import graph.AppGraph;
import modules.NavigationModule;
import remoteconfig.RemoteConfigurationRepository;
import session.SessionComponent;
import teamselection.ResultSink;
import teamselection.TeamComponent;
import users.UsersFactory;

import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent;
import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.data.source.remoteconf.di.RemoteConfigurationRepositoryComponent;
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity;
import uk.co.lanridor.screen.selectteam.simpleteam.SelectTeamActivity;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.users.LoadTeamsUseCase;

public abstract class BaseSelectTeamActivity$BaseSelectTeamView {

    /**
     * Backing list handed to the adapter by reference; LoadTeamsObserver clears and refills it in
     * place and then notifies the adapter.
     */
    public final ArrayList items;
    public final ItemAdapter adapter;
    public final Unbinder unbinder;
    public EditTeamIntentFactory editTeamIntentFactory;
    /**
     * Starts true. LoadTeamsObserver sets it false when an unfiltered load returns no teams, then
     * calls invalidateOptionsMenu so the activity rebuilds its menu.
     */
    public boolean showOptionsMenu;
    public final ErrorHelper errorHelper;
    @BindView(R.id.noTeamViewClickable)
    LinearLayout noTeamViewClickable;
    @BindView(android.R.id.content)
    View rootView;
    @BindView(R.id.selectSearchContainer)
    protected ViewGroup selectSearchContainer;
    public final SelectTeamActivity activity;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.searchNoResultContainer)
    protected View searchNoResultContainer;
    /**
     * Set in the constructor and nulled by unbindView; LoadTeamsObserver reaches this view back
     * through presenter.view.
     */
    public ResultSink presenter;

    public BaseSelectTeamActivity$BaseSelectTeamView(final SelectTeamActivity activity) {
        this.activity = activity;
        this.items = new ArrayList();
        // The presenter and the edit-team factory are assigned through this TeamComponent
        // reference, which is the same object as this; the adapter's ObjectHolder is given it as
        // well.
        TeamComponent source = (TeamComponent) this;
        ObjectHolder objectHolder = new ObjectHolder(source);
        this.adapter = new ItemAdapter(objectHolder, this.items);
        this.showOptionsMenu = true;

        // The three extras are read once here and handed to ResultSink; isSelectIntent also hides
        // the action bar further down.
        final Long forUserId = (Long) IntentExtras.getExtra(activity, "EXTRA_FOR_USER_WITH_ID", activity.getIntent().getExtras());
        final Long inactiveTeamId = (Long) IntentExtras.getExtra(activity, "EXTRA_INACTIVE_TEAM_ID", activity.getIntent().getExtras());
        final boolean isSelectIntent = IntentExtras.getBoolean(activity.getIntent().getExtras(), "EXTRA_ENABLE_SELECT");

        // Builds the presenter and the edit-team navigation from the application's components
        Activity hostActivity = activity;
        LanriDor application = (LanriDor) hostActivity.getApplication();
        BackendRepositoryComponent backendComponent = application.getBackendRepositoryComponent();
        ObjectHolder graphHolder = application.getAppGraphHolder();
        RemoteConfigurationRepositoryComponent remoteConfigComponent = application.getRemoteConfigurationRepositoryComponent();
        SessionComponent sessionComponent = application.getSessionComponent();
        UserCreationRepository userCreationRepository = new UserCreationRepository(19, hostActivity);
        KeepSessionUseCase keepSessionUseCase = sessionComponent.keepSessionUseCase();
        Users users = UsersFactory.create(keepSessionUseCase, backendComponent);
        LoadTeamsUseCase loadTeamsUseCase = new LoadTeamsUseCase(keepSessionUseCase, users);
        // The cast assumes the application's graph holder wraps an AppGraph; any other object
        // throws ClassCastException.
        PresenterDependency presenterDependency = (PresenterDependency) ((AppGraph) graphHolder.wrapped).presenterDependency;
        source.presenter = new ResultSink(source, forUserId, inactiveTeamId, isSelectIntent, loadTeamsUseCase, presenterDependency);
        RemoteConfigurationRepository remoteConfigurationRepository = remoteConfigComponent.remoteConfigurationRepository();
        Checks.checkNotNull(remoteConfigurationRepository);
        source.editTeamIntentFactory = NavigationModule.provideEditTeamIntentFactory(userCreationRepository, new ChatRouter(remoteConfigurationRepository));

        // Binding must follow the presenter setup and come before any use of rootView, toolbar or
        // recyclerView below, because those fields stay null until ButterKnife fills them.
        this.unbinder = ButterKnife.bind(this, activity.getWindow().getDecorView());
        // ErrorHelper shows its errors inside rootView, so it can only be created after binding
        // has set that field.
        this.errorHelper = new ErrorHelper(activity, this.rootView, new DispatchingHandler(23, source));
        activity.setSupportActionBar(this.toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.setToolbarTitle(IntentExtras.getString(activity, "EXTRA_TITLE", activity.getIntent().getExtras()));
        if (isSelectIntent) {
            // The toolbar is still installed and titled first, so for select intents hiding it
            // changes only its visibility.
            activity.getSupportActionBar().hide();
        }
        this.recyclerView.setAdapter(this.adapter);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.recyclerView.getContext());
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Scroll events from this layout manager reach the presenter through FilesLoadObserver;
        // unbindView removes the listener again.
        this.recyclerView.addOnScrollListener(new FilesLoadObserver(linearLayoutManager, this.presenter, 2));
    }

    /**
     * Scroll listeners are cleared before unbinding because unbind sets recyclerView to null. The
     * presenter is dropped last, after the views and the error helper are released.
     */
    public static void unbindView(final TeamComponent teamComponent) {
        teamComponent.recyclerView.clearOnScrollListeners();
        teamComponent.unbinder.unbind();
        teamComponent.errorHelper.release();
        teamComponent.presenter = null;
    }

    public final void showProgress() {
        // Hiding any error that is showing first keeps the error view and the spinner from
        // appearing together.
        errorHelper.hideError();
        progressBar.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.noTeamButton})
    public void onNoTeamButtonClick(View view) {
        // The no-team prompt is hidden before the edit screen opens; the next unfiltered
        // successful load decides again whether it appears.
        noTeamViewClickable.setVisibility(View.GONE);
        Context context = editTeamIntentFactory.context;
        Intent intent = new Intent(context, EditTeamActivity.class);
        // Opens EditTeamActivity with TEAM_ID -1. The result returns to the activity under request
        // code 8263, which its result handling must match.
        intent.putExtra("TEAM_ID", -1L);
        AppNavigation.startActivityForResult(activity, intent, 8263);
    }
}
