/*
 * Forwards taps on the advice chat export button to ChatAdviceView.onExportButtonClick, with the
 * debouncing base class filtering quick repeat taps into one call.
 */
package uk.co.lanridor.screen.chat.publicteam.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ExportButtonClickListener extends DebouncingOnClickListener {
    public final ChatAdviceActivity.ChatAdviceView view;

    public ExportButtonClickListener(
            ChatAdviceActivity.ChatAdviceView view
    ) {
        this.view = view;
    }

    @Override
    public void doClick(
            View v
    ) {
        this.view.onExportButtonClick();
    }
}
