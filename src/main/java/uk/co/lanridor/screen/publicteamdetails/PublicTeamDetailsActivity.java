/*
 * Shows a public team's details and lets the user ask that team for advice. The inner view builds
 * its presenter and helpers from the application's components, binds the layout, and is the target
 * that the listeners and subscriber in this package call back into. The lifecycle drives loading:
 * each resume reloads the team, each pause stops the presenter, and destroy unbinds the views.
 * Asking for advice resolves a team id, starts an advice chat through the presenter's executor,
 * and can open that chat for a result under request code 1627. advicePending stops a second
 * request from starting while one is in progress.
 */
package uk.co.lanridor.screen.publicteamdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import app.analytics.FirebaseAnalyticsEvents;

import di.AnalyticsHolder;

import app.chat.ui.AppNavigation;
import app.chat.ui.BaseActivity;

import zg.ChatIdentity;

import components.AppComponent;

import app.saver.UseCaseExecutor;

import session.AppComponentHolder;

import uk.co.lanridor.screen.ixnevio.details.activity.ArchivedAdviceNamesKt;

import extras.IntentExtras;

import auth.AuthCallback;

import log.Logs;

import logging.Logger;

import scheduling.SchedulerProvider;

import ixnevio.AdviceUtils;

import lh.RemoteRepository;

import navigation.Navigator;

import checks.NullChecks;

import app.telnerix.result.TelneRixIdRequest;

import remoteconfig.RemoteConfigRepository;

import router.ChatRouter;

import teamdetails.TeamDetailsView;

import app.tracking.EventTracker;


import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.data.source.mim.MimRepositoryComponent;
import uk.co.lanridor.data.source.remoteconf.di.RemoteConfigurationRepositoryComponent;
import uk.co.lanridor.screen.showusers.ShowUsersActivity;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.mim.SavePendingAskAdviceCreationUseCase;
import uk.co.lanridor.usecase.mim.SendMessageUseCase;
import uk.co.lanridor.usecase.teams.LoadPublicTeamUseCase;
import uk.co.lanridor.usecase.teams.LoadTeamMembersUseCase;
import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;

import app.dialog.MessageDialog;
import app.ui.listeners2.DialogClickListener;
import com.ixtalia.search.data.remote.TextInputBinding;
import uk.co.lanridor.screen.chat.publicteam.activity.ChatAdviceActivity;

public class PublicTeamDetailsActivity extends BaseActivity {
    /**
     * Declared as the interface, but the lifecycle methods cast it to PublicTeamDetailsView, so it
     * must stay that class.
     */
    public TeamDetailsView view;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_team_details);
        // Built after setContentView, because its constructor binds views from the window's decor
        // view.
        view = new PublicTeamDetailsView();
    }

    /**
     * Releases the view bindings; a second unbind throws, so this must run once for each view
     * created in onCreate.
     */
    @Override
    public final void onDestroy() {
        ((PublicTeamDetailsView) view).unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        ((PublicTeamDetailsView) view).presenter.stop();
        super.onPause();
    }

    /**
     * Reloads on every resume, so returning from the member list, a profile or the advice chat
     * refreshes the screen; onPause stops the presenter in turn.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((PublicTeamDetailsView) view).presenter.loadTeam();
    }

    /**
     * Request code 1627 is the advice chat opened by goToTelneRixScreen; every other code goes to
     * the base activity.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1627:
                switch (resultCode) {
                    // Backing out of the chat keeps this screen open.
                    case Activity.RESULT_CANCELED:
                        // IGNORE
                        break;
                    // 201 closes this screen without setting a result.
                    case 201:
                        finish();
                        break;
                    // 202 closes it and reports RESULT_OK to the screen that started it.
                    case 202:
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                    // Any other result code from the chat is treated as a programming error and
                    // crashes.
                    default:
                        throw new IllegalStateException("Unexpected resultCode: " + resultCode);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Holds the bound views, presenter, navigator and error helper for one activity instance; as
     * an inner class it reads the activity's intent, application and resources directly.
     */
    public class PublicTeamDetailsView implements TeamDetailsView {
        @BindView(android.R.id.content)
        View rootView;
        @BindView(R.id.progressBar)
        View progressBar;
        @BindView(R.id.toolbar)
        Toolbar toolbar;
        @BindView(R.id.teamName)
        TextView teamName;
        @BindView(R.id.organisationName)
        TextView organisationName;
        @BindView(R.id.resolvedProblemsCount)
        TextView resolvedProblemsCount;
        @BindView(R.id.usualResponseTime)
        TextView usualResponseTime;
        @BindView(R.id.informationForRequesters)
        TextView informationForRequesters;
        @BindView(R.id.membersList)
        LinearLayout membersList;
        @BindView(R.id.showAllButton)
        LinearLayout showAllButton;
        @BindView(R.id.infoDivider)
        View infoDivider;
        @BindView(R.id.membersTitleContainer)
        LinearLayout membersTitleContainer;

        public final PublicTeamDetailsPresenter presenter;
        public final Unbinder unbinder;
        public final Navigator navigator;
        public final ErrorHelper errorHelper;
        /**
         * While true, onAskForAdviceClick ignores clicks. Places in this package that clear it:
         * the missing-team error, the question dialog's cancel, AdviceSendListener,
         * ErrorRetryListener.onComplete and the member-load error.
         */
        public boolean advicePending = false;

        public PublicTeamDetailsView() {
            // The screen can be opened with a team model, a team id or both; onAskForAdviceClick
            // prefers the id and falls back to the model, and shows an error if neither is there.
            TeamModel team = (TeamModel) IntentExtras.getExtra(PublicTeamDetailsActivity.this, "EXTRA_TEAM", getIntent().getExtras());
            Long teamId = (Long) IntentExtras.getExtra(PublicTeamDetailsActivity.this, "EXTRA_TEAM_ID", getIntent().getExtras());
            LanriDor lanriDor = (LanriDor) getApplication();
            BackendRepositoryComponent backendRepositoryComponent = lanriDor.getBackendRepositoryComponent();
            AppComponentHolder appComponentHolder = lanriDor.getSessionComponent();
            RemoteConfigurationRepositoryComponent remoteConfigurationRepositoryComponent = lanriDor.getRemoteConfigurationRepositoryComponent();
            MimRepositoryComponent mimRepositoryComponent = lanriDor.getMimRepositoryComponent();

            // Analytics come from the shared AuthCallback instance rather than from the
            // application's components.
            AnalyticsHolder analyticsModule = (AnalyticsHolder) AuthCallback.instance.analyticsHolder;
            FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) analyticsModule.firebaseAnalytics;
            EventTracker eventTracker = (EventTracker) analyticsModule.eventTracker;
            FirebaseAnalyticsEvents analytics = new FirebaseAnalyticsEvents(firebaseAnalytics, eventTracker);

            // The two team use cases each get their own KeepSessionUseCase and Teams, each
            // null-checked before use.
            KeepSessionUseCase keepSessionUseCase = appComponentHolder.keepSessionUseCase();
            NullChecks.checkFromComponent(keepSessionUseCase);
            Teams teams = backendRepositoryComponent.teams();
            NullChecks.checkFromComponent(teams);
            LoadTeamMembersUseCase loadTeamMembersUseCase = new LoadTeamMembersUseCase(keepSessionUseCase, teams);
            KeepSessionUseCase publicTeamKeepSessionUseCase = appComponentHolder.keepSessionUseCase();
            NullChecks.checkFromComponent(publicTeamKeepSessionUseCase);
            Teams publicTeams = backendRepositoryComponent.teams();
            NullChecks.checkFromComponent(publicTeams);
            LoadPublicTeamUseCase loadPublicTeamUseCase = new LoadPublicTeamUseCase(publicTeamKeepSessionUseCase, publicTeams);
            MimDataSource mimRepository = mimRepositoryComponent.getMimRepository();
            NullChecks.checkFromComponent(mimRepository);
            SchedulerProvider messageRepository = SchedulerProvider.getInstance();
            NullChecks.checkFromProvides(messageRepository);
            SavePendingAskAdviceCreationUseCase savePendingAskAdviceCreationUseCase = new SavePendingAskAdviceCreationUseCase(mimRepository, messageRepository);
            KeepSessionUseCase messageKeepSessionUseCase = appComponentHolder.keepSessionUseCase();
            // The message path gets its MIM repository through AdviceUtils with its own
            // KeepSessionUseCase, not the repository fetched above.
            MimDataSource mimDataSource = AdviceUtils.getMimRepository(messageKeepSessionUseCase, mimRepositoryComponent);
            SendMessageUseCase sendMessageUseCase = new SendMessageUseCase(messageKeepSessionUseCase, mimDataSource);
            AppComponent chatModule = AuthCallback.instance.getComponent();
            RemoteRepository userCreationRepository = ArchivedAdviceNamesKt.getUserRepositoryProvider(chatModule).get();
            ChatIdentity chatIdentity = (ChatIdentity) ArchivedAdviceNamesKt.getChatIdentity(chatModule);
            UseCaseExecutor teamChatUseCase = new UseCaseExecutor(userCreationRepository, chatIdentity, 16);
            // Created before binding, so the presenter already exists when a bound click handler
            // first reaches it.
            presenter = new PublicTeamDetailsPresenter(this, teamId, team, loadTeamMembersUseCase, loadPublicTeamUseCase, teamChatUseCase, SchedulerProvider.getInstance(), analytics, savePendingAskAdviceCreationUseCase, sendMessageUseCase);
            RemoteConfigRepository remoteConfigRepository = remoteConfigurationRepositoryComponent.remoteConfigurationRepository();
            NullChecks.checkFromComponent(remoteConfigRepository);
            ChatRouter chatRouter = new ChatRouter(remoteConfigRepository);
            navigator = new Navigator(PublicTeamDetailsActivity.this, chatRouter);
            // Fills the @BindView fields; toolbar, rootView and the rest are null until this line,
            // so the toolbar and error-helper setup must stay below it.
            unbinder = ButterKnife.bind(this, PublicTeamDetailsActivity.this.getWindow().getDecorView());
            setSupportActionBar(toolbar);
            final ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Tints the up arrow; this must follow setDisplayHomeAsUpEnabled, which gives the
            // toolbar the icon being tinted.
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.ixtalia_teal_A700), PorterDuff.Mode.SRC_ATOP);
            // Error screens are shown inside rootView, and their retry reloads the team through
            // ErrorRetryListener.
            errorHelper = new ErrorHelper(PublicTeamDetailsActivity.this, rootView, new ErrorRetryListener(this));
        }

        /**
         * Takes plain values, so it serves both a loaded TeamModel (showTeam) and the intent-extra
         * fallback in TeamDetailsSubscriber.onError.
         */
        public final void showTeamDetails(int resolvedIssues, int averageResponseTime, String name, String hospitalName, String tips) {
            PublicTeamDetailsActivity activity = PublicTeamDetailsActivity.this;
            activity.setToolbarTitle(name);
            teamName.setText(name);
            organisationName.setText(hospitalName);
            // Empty tips leave the field as it was. Non-empty tips get their phone numbers turned
            // into tel: links, and LinkMovementMethod makes those links respond to taps.
            if (!tips.isEmpty()) {
                informationForRequesters.setText(tips);
                Linkify.addLinks(informationForRequesters, Patterns.PHONE, "tel:", Linkify.sPhoneNumberMatchFilter,
                        Linkify.sPhoneNumberTransformFilter);
                informationForRequesters.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // A zero count shows the dash string: 0 resolved issues reads as the dash, while 12
            // reads as "12". The response time follows the same rule.
            resolvedProblemsCount.setText(resolvedIssues != 0 ? String.valueOf(resolvedIssues) : activity.getString(R.string.dash));
            usualResponseTime.setText(averageResponseTime != 0 ? String.valueOf(averageResponseTime) : activity.getString(R.string.dash));
        }

        /**
         * Opens the full member list. pendingItems holds every member from the last successful
         * member load, current user included, and the parent team id comes from the loaded model.
         */
        @OnClick(R.id.showAllButton)
        public void onShowAllClick() {
            PublicTeamDetailsPresenter presenter = this.presenter;
            TeamDetailsView view = presenter.view;
            ArrayList members = presenter.pendingItems;
            // teamModel is set when the team loads; in TeamDetailsSubscriber that same success
            // starts the member load, which is what can reveal this button.
            long teamId = presenter.teamModel.getId();
            Context context = ((PublicTeamDetailsView) view).getActivity();
            Logger logger = Logs.logger;
            logger.tag("PublicTeamDetailsView");
            logger.log(4, null, "goToMembersScreen");
            String title = context.getString(R.string.edit_team_members_title);
            Intent intent = new Intent(context, ShowUsersActivity.class);
            intent.putExtra("EXTRA_USERS", members);
            intent.putExtra("EXTRA_TITLE", title);
            intent.putExtra("EXTRA_PARENT_TEAM_ID", teamId);
            AppNavigation.startActivity(context, intent);
        }

        /**
         * Trimming makes whitespace-only tips count as empty in showTeamDetails, so they never
         * replace the field's text.
         */
        public final void showTeam(TeamModel team) {
            String teamName = team.getName();
            String hospitalName = team.getPublicDetails().getHospital().getName();
            String tips = team.getPublicDetails().getTips().trim();
            showTeamDetails(team.getPublicDetails().getResolvedIssues(), team.getPublicDetails().getAverageResponseTime(),
                    teamName, hospitalName, tips);
        }

        /**
         * Starts an advice chat with this team, at most one at a time. The flag is set first, so
         * repeated taps are ignored until a handler clears it.
         */
        @OnClick(R.id.askForAdviceButton)
        public void onAskForAdviceClick() {
            if (!advicePending) {
                advicePending = true;
                PublicTeamDetailsPresenter presenter = this.presenter;
                presenter.logger.logEvent("Ask For Advice on Public Teams Details");
                // The id extra wins over the loaded model, so this works even before the team has
                // loaded.
                Long teamIdExtra = presenter.teamId;
                long teamId;
                if (teamIdExtra != null) {
                    teamId = teamIdExtra;
                } else {
                    TeamModel team = presenter.teamModel;
                    // With neither an id nor a loaded team there is nothing to ask; the flag is
                    // cleared so the button works again, and an error is shown instead.
                    if (team == null) {
                        TeamDetailsView view = presenter.view;
                        Throwable error = new Throwable("Team model and team id are both null");
                        PublicTeamDetailsView detailsView = (PublicTeamDetailsView) view;
                        detailsView.advicePending = false;
                        detailsView.errorHelper.showError("PublicTeamDetailsView", error);
                        return;
                    }
                    teamId = team.getId();
                }
                // The request carrying the team id is set first, then execute runs it, and
                // TelneRixResultCallback receives the outcome for that id.
                UseCaseExecutor useCase = presenter.scheduler;
                useCase.setRequest(new TelneRixIdRequest(teamId));
                useCase.execute(new TelneRixResultCallback(presenter, teamId));
            }
        }

        /**
         * Package-private accessor the subscriber and listeners use to reach the activity as an
         * Activity or a Context.
         */
        PublicTeamDetailsActivity getActivity() {
            return PublicTeamDetailsActivity.this;
        }

        /** The screen as the Context the advice callbacks read their strings from. */
        public Context getContext() {
            return PublicTeamDetailsActivity.this;
        }

        /**
         * Opens the advice chat just started with the team; its outcome comes back under request
         * code 1627 (onActivityResult). team may be null when the screen was opened by team id and
         * the team has not loaded yet.
         */
        public final void goToTelneRixScreen(TeamModel team, long telneRixId, String mimConversationId) {
            PublicTeamDetailsActivity activity = PublicTeamDetailsActivity.this;
            Intent intent = new Intent(activity, ChatAdviceActivity.class);
            intent.putExtra("EXTRA_ADVICE_CHAT_ID", telneRixId);
            intent.putExtra("EXTRA_ADVICE_MIM_CONVERSATION_ID", mimConversationId);
            // Without a team model the id from the presenter is used, and the conversation name
            // falls back to the team name already shown in the header.
            intent.putExtra("EXTRA_PUBLIC_TEAM_ID", team != null ? Long.valueOf(team.getId()) : presenter.teamId);
            intent.putExtra("EXTRA_ADVICE_CONVERSATION_NAME", team != null ? team.getName() : teamName.getText().toString());
            if (team != null && team.getPublicDetails() != null) {
                intent.putExtra("EXTRA_TIPS_FOR_REQUESTORS", team.getPublicDetails().getTips());
            }
            AppNavigation.startActivityForResult(activity, intent, 1627);
        }

        /**
         * The advice chat could not be started without a question: asks for it. Send hands the text
         * to AdviceSendListener, which starts the chat again with it; cancelling frees the button.
         */
        public final void askAdviceRetryDialog(long teamId) {
            PublicTeamDetailsActivity activity = PublicTeamDetailsActivity.this;
            TextInputEditText input = new TextInputEditText(activity);
            input.setHint(R.string.ask_advice_dialog_hint);
            TextInputBinding binding = new TextInputBinding(input, input);
            MessageDialog dialog = new MessageDialog(activity, R.style.RedesignedDialogTheme);
            dialog.setTitle(R.string.ask_advice_question_dialog_title);
            dialog.setView(input);
            // Both buttons start with no listener; their handlers are attached after show().
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.chat_send), (DialogInterface.OnClickListener) null);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), (DialogInterface.OnClickListener) null);
            // Any cancel, including the Cancel button wired below, frees the ask-for-advice
            // button.
            dialog.setOnCancelListener(d -> advicePending = false);
            dialog.show();
            // Send goes through DialogClickListener with the dialog and the input binding; the
            // submitted text reaches AdviceSendListener, which clears the flag and restarts the
            // chat only for non-empty text.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(dialog, binding, new AdviceSendListener(this, teamId), 0));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> dialog.cancel());
        }
    }
}
