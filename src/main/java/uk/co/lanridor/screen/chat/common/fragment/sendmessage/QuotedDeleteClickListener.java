/*
 * Passes each doClick call from its DebouncingOnClickListener base on to
 * onQuotedMessageDeleteClicked of the held SendMessageView, ignoring the clicked view.
 */
package uk.co.lanridor.screen.chat.common.fragment.sendmessage;

import android.view.View;

import binding.DebouncingOnClickListener;

public final class QuotedDeleteClickListener extends DebouncingOnClickListener {
    public final SendMessageFragment.SendMessageView view;

    public QuotedDeleteClickListener(SendMessageFragment.SendMessageView view) {
        this.view = view;
    }

    @Override
    public void doClick(View clickedView) {
        view.onQuotedMessageDeleteClicked();
    }
}
