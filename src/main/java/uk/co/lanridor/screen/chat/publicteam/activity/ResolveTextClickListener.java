/*
 * Forwards taps on the resolve text view to ChatAdviceView.onResolveButtonTextViewClick, with the
 * debouncing base class filtering quick repeat taps into one call.
 */
package uk.co.lanridor.screen.chat.publicteam.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ResolveTextClickListener extends DebouncingOnClickListener {
    public final ChatAdviceActivity.ChatAdviceView view;

    public ResolveTextClickListener(
            ChatAdviceActivity.ChatAdviceView view
    ) {
        this.view = view;
    }

    @Override
    public void doClick(
            View v
    ) {
        this.view.onResolveButtonTextViewClick();
    }
}
