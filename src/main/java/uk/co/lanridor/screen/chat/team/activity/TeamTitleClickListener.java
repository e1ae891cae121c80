/*
 * Sends a click on the team title to the team view's onTitleClick, through doClick, which is the
 * hook DebouncedClickListener exposes.
 */
package uk.co.lanridor.screen.chat.team.activity;

import android.view.View;

import binding.DebouncedClickListener;

public final class TeamTitleClickListener extends DebouncedClickListener {

    public final ChatTeamActivity.ChatTeamView teamView;

    public TeamTitleClickListener(ChatTeamActivity.ChatTeamView teamView) {
        this.teamView = teamView;
    }

    @Override
    public final void doClick(View v) {
        teamView.onTitleClick();
    }
}
