/*
 * Takes the question typed into the advice question dialog and, only when it is non-empty, starts
 * the advice chat for the team again through the presenter's executor, handing the question and
 * the team name shown in the header to a SendAdviceObserver.
 */
package uk.co.lanridor.screen.publicteamdetails;

import app.saver.UseCaseExecutor;

import app.ui.listeners2.TextCallback;

import app.telnerix.result.TelneRixIdRequest;

import teamdetails.SendAdviceObserver;

public final class AdviceSendListener implements TextCallback {
  public final PublicTeamDetailsActivity.PublicTeamDetailsView view;

  public final long teamId;

  public AdviceSendListener(PublicTeamDetailsActivity.PublicTeamDetailsView view, long teamId) {
    this.view = view;
    this.teamId = teamId;
  }

  @Override
  public final void onTextSubmitted(String s) {
    PublicTeamDetailsActivity.PublicTeamDetailsView view = this.view;
    // Cleared before the empty check, so submitting an empty question still frees the
    // ask-for-advice button.
    view.advicePending = false;
    PublicTeamDetailsPresenter presenter = view.presenter;
    String teamName = view.teamName.getText().toString();
    if (s != null && !s.isEmpty()) {
      UseCaseExecutor useCase = presenter.scheduler;
      long sendTeamId = this.teamId;
      useCase.setRequest(new TelneRixIdRequest(sendTeamId));
      useCase.execute(new SendAdviceObserver(presenter, s, teamName, sendTeamId));
    }
  }
}
