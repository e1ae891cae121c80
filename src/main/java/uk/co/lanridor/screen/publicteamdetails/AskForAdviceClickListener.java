/*
 * Forwards debounced clicks on the ask-for-advice button to the view's onAskForAdviceClick; the
 * view binding installs it and removes it on unbind.
 */
package uk.co.lanridor.screen.publicteamdetails;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AskForAdviceClickListener extends DebouncingOnClickListener {
  public final PublicTeamDetailsActivity.PublicTeamDetailsView view;

  public AskForAdviceClickListener(PublicTeamDetailsActivity.PublicTeamDetailsView view) {
    this.view = view;
  }

  @Override
  public final void doClick(View p0) {
    view.onAskForAdviceClick();
  }
}
