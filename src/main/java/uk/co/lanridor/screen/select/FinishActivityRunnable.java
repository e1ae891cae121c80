/*
 * Cancels and closes the select screen: it casts the held view to the select screen's view type,
 * sets a cancelled result on its activity, and finishes it.
 */
package uk.co.lanridor.screen.select;

import android.app.Activity;

import mvp.PresenterView;

public final class FinishActivityRunnable implements Runnable {
    public final PresenterView view;

    public FinishActivityRunnable(PresenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        Activity activity = ((SelectUserAndTeamActivity.SelectUserAndTeamView) this.view).activity;
        // The result is set before finish so the caller receives the cancelled code when the
        // screen closes.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
