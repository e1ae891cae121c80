/*
 * Presents a public team's details: loadTeam picks a source for the team, and each fetch shows the
 * progress bar, builds an async request from a use case and subscribes a TeamDetailsSubscriber
 * that points back to this presenter. Every subscriber is registered with the shared disposables
 * holder, on which onComplete2, reached directly or through stop, calls d. Every use of view casts
 * it to PublicTeamDetailsActivity.PublicTeamDetailsView, so it must be that type.
 */
package uk.co.lanridor.screen.publicteamdetails;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ixnevio.AdviceUtils;

import app.analytics.FirebaseAnalyticsEvents;
import app.chat.ui.CompletionListener;
import app.saver.UseCaseExecutor;
import scheduling.SchedulerProvider;
import teamdetails.TeamDetailsView;

import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.data.model.usecase.teams.LoadTeamMembersParams;
import uk.co.lanridor.usecase.mim.SavePendingAskAdviceCreationUseCase;
import uk.co.lanridor.usecase.mim.SendMessageUseCase;
import uk.co.lanridor.usecase.teams.LoadPublicTeamUseCase;
import uk.co.lanridor.usecase.teams.LoadTeamMembersUseCase;

import zp.t_2;

public final class PublicTeamDetailsPresenter implements CompletionListener {
    public final TeamDetailsView view;
    public final UseCaseExecutor scheduler;
    public final SchedulerProvider transformer;
    public final LoadTeamMembersUseCase loadTeamMembersUseCase;
    public final LoadPublicTeamUseCase loadPublicTeamUseCase;
    /**
     * Not final, and null when the screen opens with only an id; loadTeamMembers calls getId on
     * it, so it must be set before that call.
     */
    public TeamModel teamModel;
    public final SavePendingAskAdviceCreationUseCase savePendingAskAdviceCreationUseCase;
    public final SendMessageUseCase sendMessageUseCase;

    /**
     * One holder for the whole presenter: every subscriber created here is passed to its a method,
     * and onComplete2 calls its d method.
     */
    public final cq.a_2 disposables = new cq.a_2();
    /**
     * Boxed so that null can mean absent; loadTeam reads it only when teamModel is null.
     */
    public final Long teamId;
    public final FirebaseAnalyticsEvents logger;
    public final ArrayList pendingItems = new ArrayList();

    public PublicTeamDetailsPresenter(TeamDetailsView view,
                                      Long teamId, TeamModel teamModel,
                                      LoadTeamMembersUseCase loadTeamMembersUseCase,
                                      LoadPublicTeamUseCase loadPublicTeamUseCase,
                                      UseCaseExecutor scheduler,
                                      SchedulerProvider transformer,
                                      FirebaseAnalyticsEvents logger,
                                      SavePendingAskAdviceCreationUseCase savePendingAskAdviceCreationUseCase,
                                      SendMessageUseCase sendMessageUseCase) {
        this.view = view;
        this.teamId = teamId;
        this.teamModel = teamModel;
        this.loadTeamMembersUseCase = loadTeamMembersUseCase;
        this.loadPublicTeamUseCase = loadPublicTeamUseCase;
        this.scheduler = scheduler;
        this.transformer = transformer;
        this.logger = logger;
        this.savePendingAskAdviceCreationUseCase = savePendingAskAdviceCreationUseCase;
        this.sendMessageUseCase = sendMessageUseCase;
    }

    public final void loadTeamMembers() {
        ((PublicTeamDetailsActivity.PublicTeamDetailsView) view).progressBar.setVisibility(View.VISIBLE);

        // The id comes from teamModel, so with teamModel null this throws a NullPointerException
        // after the progress bar is shown but before any request starts.
        t_2<List<UserModel>> teamMembers = loadTeamMembersUseCase.run(new LoadTeamMembersParams(teamModel.getId(), 0, 999, null));
        t_2<List<UserModel>> async = AdviceUtils.observeOnMain(transformer, teamMembers.h(wq.e_2.c));

        // The second argument 1 sets this subscriber apart from the team-load one built with 0 in
        // loadTeam.
        TeamDetailsSubscriber subscriber = new TeamDetailsSubscriber(this, 1);
        async.f(subscriber);
        disposables.a(subscriber);
    }

    /**
     * Cases are tried in order, and a given model wins over an id: a screen opened with both shows
     * the model at once and never fetches the team by id.
     */
    public final void loadTeam() {
        if (teamModel != null) {
            ((PublicTeamDetailsActivity.PublicTeamDetailsView) view).showTeam(teamModel);
            loadTeamMembers();
        } else if (teamId != null) {
            ((PublicTeamDetailsActivity.PublicTeamDetailsView) view).progressBar.setVisibility(View.VISIBLE);

            t_2<TeamModel> team = loadPublicTeamUseCase.run(teamId);
            t_2<TeamModel> async = team.h(wq.e_2.c).d(bq.b_2.a());

            TeamDetailsSubscriber subscriber = new TeamDetailsSubscriber(this, 0);
            async.f(subscriber);
            disposables.a(subscriber);
        } else {
            // With neither source nothing is fetched; advicePending is cleared before the error is
            // passed to the view's errorHelper.
            Throwable error = new Throwable("Team model and team id are both null");
            PublicTeamDetailsActivity.PublicTeamDetailsView teamDetailsView = (PublicTeamDetailsActivity.PublicTeamDetailsView) view;
            teamDetailsView.advicePending = false;
            teamDetailsView.errorHelper.showError("PublicTeamDetailsView", error);
        }
    }


    @Override
    public final void onComplete2() {
        disposables.d();
    }

    /** The screen pauses: the loads still running are dropped (as onComplete2). */
    public final void stop() {
        onComplete2();
    }
}
