/*
 * Observer for both of this screen's loads, choosing its handling by mode. A team load that
 * succeeds stores the model, shows it and starts the member load; one that fails shows what the
 * intent extras hold and hides the members section. A member load that succeeds keeps the full
 * list for the show-all screen and shows up to three cards for members other than the current
 * user. A failed member load clears the advice flag and shows an error that offers a retry.
 */
package uk.co.lanridor.screen.publicteamdetails;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtalia.domain.common.PublicDataDM;
import com.ixtalia.preferences.Preferences;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import extras.IntentExtras;

import log.Logs;

import logging.Logger;

import teamdetails.TeamDetailsView;

import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.data.source.remoteconf.di.RemoteConfigurationRepositoryComponent;
import uk.co.lanridor.screen.editchat.team.UserView;

// Mode 0 handles the loaded team, any other mode the loaded team members.
public final class TeamDetailsSubscriber extends DisposableSingleObserver {
  public final int mode;
  public final PublicTeamDetailsPresenter presenter;

  public TeamDetailsSubscriber(PublicTeamDetailsPresenter presenter, int mode) {
    this.mode = mode;
    this.presenter = presenter;
  }

  @Override
  public final void onError(Throwable error) {
    switch (mode) {
        case 0:
          // Without a loaded team, the header is filled from the intent extras the screen was
          // opened with.
          TeamDetailsView view = presenter.view;
          ((PublicTeamDetailsActivity.PublicTeamDetailsView) view).progressBar.setVisibility(View.GONE);
          PublicTeamDetailsActivity.PublicTeamDetailsView detailsView = (PublicTeamDetailsActivity.PublicTeamDetailsView) view;
          Activity activity = detailsView.getActivity();
          String teamName = IntentExtras.getStringExtra(activity, "EXTRA_TEAM_NAME", activity.getIntent().getExtras());
          String hospitalName = IntentExtras.getStringExtra(activity, "EXTRA_TEAM_HOSPITAL_NAME", activity.getIntent().getExtras());
          // EXTRA_TEAM_PUBLIC_DATA must be present: its tips and counts are read with no null
          // check.
          PublicDataDM publicDetails = (PublicDataDM) IntentExtras.getExtra(activity, "EXTRA_TEAM_PUBLIC_DATA", activity.getIntent().getExtras());
          String tips = publicDetails.getTips().trim();
          // The average response time is narrowed to int to match showTeamDetails.
          detailsView.showTeamDetails(publicDetails.getResolvedIssues(), (int) publicDetails.getAverageResponseTime(), teamName, hospitalName, tips);
          // No team was loaded, so there are no members to show; the divider and the members title
          // are hidden.
          detailsView.infoDivider.setVisibility(View.GONE);
          detailsView.membersTitleContainer.setVisibility(View.GONE);
          break;
        default:
          Logger logger = Logs.logger;
          logger.tag("PublicTeamDetailsPrese");
          logger.log(6, error, "loadTeamMembers: onError: ");
          TeamDetailsView errorView = presenter.view;
          ((PublicTeamDetailsActivity.PublicTeamDetailsView) errorView).progressBar.setVisibility(View.GONE);
          PublicTeamDetailsActivity.PublicTeamDetailsView errorDetailsView = (PublicTeamDetailsActivity.PublicTeamDetailsView) errorView;
          // The advice flag is cleared as well, so the ask button can be used again after the
          // error.
          errorDetailsView.advicePending = false;
          errorDetailsView.errorHelper.showError("PublicTeamDetailsView", error);
          break;
    }
  }

  @Override
  public final void onSuccess(Object result) {
    switch (mode) {
        case 0:
          TeamModel team = (TeamModel) result;
          // Stored on the presenter, where the show-all and ask-for-advice handlers read it.
          presenter.teamModel = team;
          ((PublicTeamDetailsActivity.PublicTeamDetailsView) presenter.view).showTeam(team);
          presenter.loadTeamMembers();
          break;
        default:
          Logger logger = Logs.logger;
          logger.tag("PublicTeamDetailsPrese");
          logger.log(4, null, "loadTeamMembers: onSuccess");
          TeamDetailsView view = presenter.view;
          ((PublicTeamDetailsActivity.PublicTeamDetailsView) view).progressBar.setVisibility(View.GONE);
          // pendingItems is the list onShowAllClick passes on; it receives the full result further
          // down.
          ArrayList<UserModel> members = presenter.pendingItems;
          ArrayList<UserModel> shownMembers = new ArrayList();
          // "show all" appears only when a member other than the current user remains after the
          // 3 preview cards are filled.
          boolean hasMore = false;
          // The first pass skips the current user and stops once three cards are chosen; the
          // second scans only what is left. For [me, A, B, C, D], A, B and C are shown and D sets
          // hasMore. For [A, B, C, me], only the current user remains, so the button stays hidden.
          Iterator<UserModel> iterator = ((List<UserModel>) result).iterator();
          while (iterator.hasNext()) {
            UserModel next = iterator.next();
            if (next.getIdentity() == Preferences.INSTANCE.getUserBackendId().longValue()) {
              continue;
            }
            shownMembers.add(next);
            if (shownMembers.size() >= 3) {
              break;
            }
          }
          while (iterator.hasNext()) {
            if (iterator.next().getIdentity() != Preferences.INSTANCE.getUserBackendId().longValue()) {
              hasMore = true;
              break;
            }
          }
          // The full list, current user included, replaces the previous contents.
          members.clear();
          members.addAll((Collection<? extends UserModel>) result);
          PublicTeamDetailsActivity.PublicTeamDetailsView detailsView = (PublicTeamDetailsActivity.PublicTeamDetailsView) view;
          // Cards from an earlier load are removed first, since the team and its members reload on
          // every resume; the button starts hidden and is shown again only when hasMore is true.
          detailsView.membersList.removeAllViews();
          detailsView.showAllButton.setVisibility(View.GONE);
          Iterator<UserModel> shownIterator = shownMembers.iterator();
          while (shownIterator.hasNext()) {
            UserModel user = shownIterator.next();
            // Each card is built by inflating element_user_simple into a UserView, binding its
            // views and injecting its remote config, all before setData fills it.
            UserView card = new UserView(detailsView.getActivity());
            View.inflate(card.getContext(), R.layout.element_user_simple, card);
            ButterKnife.bind(card, card);
            Context applicationContext = card.getContext().getApplicationContext();
            RemoteConfigurationRepositoryComponent remoteConfigurationRepositoryComponent = ((LanriDor) applicationContext).getRemoteConfigurationRepositoryComponent();
            remoteConfigurationRepositoryComponent.inject(card);
            card.setData(user);
            // Tapping a card opens that member's profile.
            card.setOnClickListener(new UserClickListener(detailsView, user));
            detailsView.membersList.addView(card);
          }
          if (hasMore) {
            detailsView.showAllButton.setVisibility(View.VISIBLE);
          }
          break;
    }
  }
}
