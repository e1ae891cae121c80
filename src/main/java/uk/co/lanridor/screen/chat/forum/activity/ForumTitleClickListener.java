/*
 * Forwards taps on the forum chat title to ChatForumView.onTitleClick, with the debouncing base
 * class filtering quick repeat taps into one call.
 */
package uk.co.lanridor.screen.chat.forum.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ForumTitleClickListener extends DebouncingOnClickListener {
    public final ChatForumActivity.ChatForumView view;

    public ForumTitleClickListener(
            ChatForumActivity.ChatForumView view
    ) {
        this.view = view;
    }

    @Override
    public void doClick(
            View v
    ) {
        this.view.onTitleClick();
    }
}
