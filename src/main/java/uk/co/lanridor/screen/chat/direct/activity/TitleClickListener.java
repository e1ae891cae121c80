/*
 * Forwards taps on the direct chat title to ChatDirectView.onTitleClick, with the debouncing base
 * class filtering quick repeat taps.
 */
package uk.co.lanridor.screen.chat.direct.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TitleClickListener extends DebouncingOnClickListener {
    public final ChatDirectActivity.ChatDirectView view;

    public TitleClickListener(
            ChatDirectActivity.ChatDirectView view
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
