/*
 * Opens the profile of the member shown on a preview card: TeamDetailsSubscriber attaches one of
 * these to each card, and a click starts UserProfileActivity with that member's identity, using
 * the screen's activity as the context.
 */
package uk.co.lanridor.screen.publicteamdetails;

import android.view.View;

import app.chat.ui.AppNavigation;

import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.screen.userprofile.UserProfileActivity;

public final class UserClickListener implements View.OnClickListener {
  public final PublicTeamDetailsActivity.PublicTeamDetailsView view;

  public final UserModel user;

  public UserClickListener(PublicTeamDetailsActivity.PublicTeamDetailsView view, UserModel user) {
    this.view = view;
    this.user = user;
  }

  @Override
  public final void onClick(View clickedView) {
    PublicTeamDetailsActivity activity = view.getActivity();
    AppNavigation.startActivity(activity, UserProfileActivity.createIntent(activity, user.getIdentity()));
  }
}
