/*
 * Passes each doClick call from its DebouncingOnClickListener base on to onAttachClicked of the
 * held SendMessageView, ignoring which view was clicked.
 */
package uk.co.lanridor.screen.chat.common.fragment.sendmessage;

import android.view.View;

import binding.DebouncingOnClickListener;

public final class AttachClickListener extends DebouncingOnClickListener {
    public final SendMessageFragment.SendMessageView view;

    public AttachClickListener(SendMessageFragment.SendMessageView view) {
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        view.onAttachClicked();
    }
}
