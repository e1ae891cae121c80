/*
 * Shows a list of users passed in through the intent and refreshes their statuses each time the
 * screen resumes. onCreate sets the layout, then builds the inner ShowUsersView, which reads the
 * extras, creates the presenter and binds the views. onResume registers the status receiver, hands
 * the presenter's disposables and team id to the discharge processor with a runnable that can
 * finish this activity, copies the presenter's users into the adapter's list and requests their
 * statuses. onPause undoes the list copy and the registration.
 */
package uk.co.lanridor.screen.showusers;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Map;

import mainthread.MainThreadSchedulers;
import app.settings.ScopeProvider;
import discharge.DischargementProcessor;
import app.camera2.SessionRegistry;
import app.chat.ui.BaseActivity;
import app.ui.base.ItemAdapter;
import app.log.Logger2;
import logs.AppLog;

import registry.ComponentRegistry;

import mvp.UsersView;
import mvp.ResultObserver;

import receivers.UsersReceiver;

import disposables.DisposableBag;

import extras.IntentExtras;

import groups.GroupUtils;

import wq.IoSchedulers;

import zp.t_2;

import session.AppComponentHolder;

import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;
import uk.co.lanridor.data.model.backend.users.UserStatus;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase;

public class ShowUsersActivity extends BaseActivity {

    public static final int NO_FLAGS = 0;

    public ShowUsersView showUsersView;

    /**
     * Resolved when the activity object is constructed, before onCreate; UserAdapterFactory reads
     * the status setting from it.
     */
    public final ScopeProvider sessionHelper = (ScopeProvider) ComponentRegistry.resolve(ScopeProvider.class, null, 6);

    /**
     * Registered in onResume and unregistered in onPause, so its callback only runs after onCreate
     * has built showUsersView.
     */
    public final UsersReceiver receiver = new UsersReceiver(new ShowUsersCallback(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ShowUsersView is built, since its constructor binds
        // against the window's decor view.
        setContentView(R.layout.activity_show_users);

        showUsersView = new ShowUsersView();
    }

    @Override
    public final void onDestroy() {
        // Releases the view references bound in ShowUsersView; a second call would throw.
        showUsersView.unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        ShowUsersView view = showUsersView;
        // Emptying the shown list here keeps onResume from adding the same users again on every
        // pause and resume cycle.
        view.users.clear();
        view.adapter.notifyDataSetChanged();
        // Pairs with receiver.register in onResume.
        unregisterReceiver(receiver);

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        receiver.register(this);
        SessionRegistry presenter = showUsersView.presenter;
        DischargementProcessor processor = DischargementProcessor.INSTANCE;
        DisposableBag disposables = (DisposableBag) presenter.disposables;
        Long parentTeamId = (Long) presenter.parentTeamId;
        UsersView usersView = (UsersView) presenter.view;
        // The runnable gives the processor a way to finish this activity.
        processor.processDischargement(disposables, parentTeamId, new FinishActivityRunnable(usersView));
        ArrayList users = (ArrayList) presenter.users;
        ShowUsersView view = (ShowUsersView) usersView;
        // The adapter's list is separate from presenter.users and is refilled from it on each
        // resume.
        view.users.addAll(users);
        view.adapter.notifyDataSetChanged();
        Logger2 logger = AppLog.logger;
        logger.tag("ShowUsersPresenter");
        logger.log(4, null, "getUsersStatuses");
        // Collects each user's identity in list order, e.g. users with identities 7 and 9 give ids
        // [7, 9].
        ArrayList<Long> ids = new ArrayList<>(users.size());
        for (UserModel model : (ArrayList<UserModel>) users) {
            ids.add(Long.valueOf(model.getIdentity()));
        }
        t_2<Map<Long, UserStatus>> statuses = ((GetUsersStatusesUseCase) presenter.getUsersStatusesUseCase).run(ids);
        // The status request runs on the IO scheduler and its result is delivered on the main
        // thread.
        io.reactivex.Single scheduled = statuses.subscribeOn(IoSchedulers.IO).observeOn(MainThreadSchedulers.mainThread());
        ResultObserver observer = new ResultObserver(0);
        scheduled.subscribe(observer);
        // Tracked in the presenter's disposables, the same bag handed to the discharge processor
        // above.
        disposables.add(observer);
    }

    /**
     * Holds the bound views, the adapter and the presenter for this screen; it is created in
     * onCreate and is itself passed to the presenter as its view.
     */
    public class ShowUsersView implements UsersView {

        @BindView(R.id.toolbar)
        protected Toolbar toolbar;

        @BindView(R.id.recyclerView)
        protected RecyclerView recyclerView;

        @BindView(R.id.progressBar)
        protected View progressBar;

        public final Unbinder unbinder;

        public final ArrayList<UserModel> users = new ArrayList<>();
        /**
         * The adapter reads the same users list that onResume fills and onPause clears.
         */
        public final ItemAdapter adapter = new ItemAdapter(new UserAdapterFactory(this), users);
        public final SessionRegistry presenter;

        public ShowUsersView() {
            BackendRepositoryComponent backendRepositoryComponent = ((LanriDor) getApplication()).getBackendRepositoryComponent();
            AppComponentHolder componentHolder = ((LanriDor) getApplication()).getSessionComponent();
            // The users and the parent team id come from intent extras.
            ArrayList<UserModel> users = (ArrayList<UserModel>) IntentExtras.getExtra(ShowUsersActivity.this, "EXTRA_USERS", getIntent().getExtras());
            Long parentTeamId = (Long) IntentExtras.getExtra(ShowUsersActivity.this, "EXTRA_PARENT_TEAM_ID", getIntent().getExtras());
            KeepSessionUseCase keepSessionUseCase = componentHolder.getKeepSessionUseCase();
            GetUsersStatusesUseCase useCase = new GetUsersStatusesUseCase(keepSessionUseCase,
                    GroupUtils.getUsers(keepSessionUseCase, backendRepositoryComponent));

            presenter = new SessionRegistry(this, users, parentTeamId, useCase);

            // Binding must come before the toolbar and recyclerView uses below, which would still
            // be null otherwise.
            unbinder = butterknife.ButterKnife.bind(this, getWindow().getDecorView());

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The up arrow is enabled first so the toolbar has a navigation icon to tint.
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.ixtalia_teal_A700), PorterDuff.Mode.SRC_ATOP);

            setToolbarTitle(IntentExtras.getStringExtra(ShowUsersActivity.this, "EXTRA_TITLE", getIntent().getExtras()));

            recyclerView.setAdapter(adapter);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(ShowUsersActivity.this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
        }

        // The enclosing activity, for the callbacks created outside this class.
        ShowUsersActivity getActivity() {
            return ShowUsersActivity.this;
        }

    }
}
