/*
 * Holds the views of an outgoing message row, which are a header line, a quote, a status view, the
 * message text and a vertical status bar, with the ConstraintLayout that getRoot returns.
 */
package app.chat.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.lanridor.screen.chat.common.fragment.LongTouchInterceptingTextView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineRightView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageQuoteView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageStatusView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView;

import viewbinding.ViewBinding;

public final class MessageRightBinding2 implements ViewBinding {
    public final MessageHeaderLineRightView headerLine;
    public final MessageQuoteView quoteView;
    public final ConstraintLayout root;
    public final MessageVerticalStatusBarView statusBar;
    public final MessageStatusView statusView;
    public final LongTouchInterceptingTextView textView;

    /**
     * Takes the views in the order header, quote, status view, text, status bar, which differs
     * from the field order; nothing is null-checked, so callers must pass views they have already
     * found.
     */
    public MessageRightBinding2(ConstraintLayout root2, MessageHeaderLineRightView headerLine2, MessageQuoteView quoteView2, MessageStatusView statusView2, LongTouchInterceptingTextView textView2, MessageVerticalStatusBarView statusBar2) {
        this.root = root2;
        this.headerLine = headerLine2;
        this.quoteView = quoteView2;
        this.statusView = statusView2;
        this.textView = textView2;
        this.statusBar = statusBar2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
