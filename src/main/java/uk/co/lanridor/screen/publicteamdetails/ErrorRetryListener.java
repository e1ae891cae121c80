/*
 * Callback the view hands to ErrorHelper: onRetryClicked reloads the team through the presenter,
 * and onComplete clears advicePending so the ask-for-advice button responds again.
 */
package uk.co.lanridor.screen.publicteamdetails;

import w20.ConfirmCallback;

import app.ui.listeners2.Callback;

public final class ErrorRetryListener implements ConfirmCallback, Callback {
  public final PublicTeamDetailsActivity.PublicTeamDetailsView view;

  public ErrorRetryListener(PublicTeamDetailsActivity.PublicTeamDetailsView view) {
    this.view = view;
  }

  @Override
  public void onRetryClicked() {
    view.presenter.loadTeam();
  }

  @Override
  public void onComplete() {
    view.advicePending = false;
  }
}
