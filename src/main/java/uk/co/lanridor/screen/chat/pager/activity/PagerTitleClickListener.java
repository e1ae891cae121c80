/*
 * Forwards taps on the pager chat title to ChatPagerView.onTitleClick, with the debouncing base
 * class filtering quick repeat taps into one call.
 */
package uk.co.lanridor.screen.chat.pager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PagerTitleClickListener extends DebouncingOnClickListener {
    public final ChatPagerActivity.ChatPagerView view;

    public PagerTitleClickListener(
            ChatPagerActivity.ChatPagerView view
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
