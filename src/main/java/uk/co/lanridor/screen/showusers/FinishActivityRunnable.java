/*
 * When run, finishes the activity behind a users view; the held view must be a ShowUsersView for
 * the cast to succeed.
 */
package uk.co.lanridor.screen.showusers;

import mvp.UsersView;

public final class FinishActivityRunnable implements Runnable {
    public final UsersView view;

    public FinishActivityRunnable(UsersView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        UsersView view = this.view;
        ((ShowUsersActivity.ShowUsersView) view).getActivity().finish();
    }
}
