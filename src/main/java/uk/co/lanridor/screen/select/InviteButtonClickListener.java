/*
 * Forwards a debounced click on the invite button to the select screen view's
 * onInviteButtonClicked handler.
 */
package uk.co.lanridor.screen.select;

import android.view.View;

public final class InviteButtonClickListener extends butterknife.internal.DebouncingOnClickListener {

    public final SelectUserAndTeamActivity.SelectUserAndTeamView view;

    public InviteButtonClickListener(SelectUserAndTeamActivity.SelectUserAndTeamView view) {
        this.view = view;
    }

    @Override
    public final void doClick(View v) {
        view.onInviteButtonClicked();
    }
}
