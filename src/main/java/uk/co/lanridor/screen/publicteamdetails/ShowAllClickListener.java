/*
 * Forwards debounced clicks on the show-all button to the view's onShowAllClick, which opens the
 * full member list; the view binding installs this listener and removes it on unbind.
 */
package uk.co.lanridor.screen.publicteamdetails;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ShowAllClickListener extends DebouncingOnClickListener {
  public final PublicTeamDetailsActivity.PublicTeamDetailsView view;

  public ShowAllClickListener(PublicTeamDetailsActivity.PublicTeamDetailsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View p0) {
    view.onShowAllClick();
  }
}
