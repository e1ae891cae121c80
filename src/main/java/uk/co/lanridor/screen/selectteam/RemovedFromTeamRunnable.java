/*
 * Shows a snackbar over the select-team view's rootView with the removed-from-team message. It
 * reads rootView when it runs, so it must run while the view is still bound.
 */
package uk.co.lanridor.screen.selectteam;

import teamselection.TeamComponent;

import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;

public final class RemovedFromTeamRunnable implements Runnable {
    public final BaseSelectTeamActivity$BaseSelectTeamView view;

    public RemovedFromTeamRunnable(final TeamComponent view) {
        this.view = view;
    }

    @Override
    public final void run() {
        final BaseSelectTeamActivity$BaseSelectTeamView view = this.view;
        ErrorHelper.showSnackbar("BaseSelectTeamActivity", view.rootView, view.activity.getString(R.string.error_removed_from_team));
    }
}
