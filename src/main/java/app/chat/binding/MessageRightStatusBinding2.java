package app.chat.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.lanridor.screen.chat.common.fragment.LongTouchInterceptingTextView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineRightView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageStatusView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView;

import views.ViewBinding;

/**
 * Right-side message row with a status view but no quote view.
 */
public final class MessageRightStatusBinding2 implements ViewBinding {
    public final MessageHeaderLineRightView headerLine;
    public final ConstraintLayout root;
    public final MessageVerticalStatusBarView statusBar;
    public final MessageStatusView statusView;
    public final LongTouchInterceptingTextView textView;

    /**
     * textView comes before statusView, which is the reverse of MessageRightBinding2. The compiler
     * does not catch a mix-up between the two.
     */
    public MessageRightStatusBinding2(ConstraintLayout root2, MessageHeaderLineRightView headerLine2, LongTouchInterceptingTextView textView2, MessageStatusView statusView2, MessageVerticalStatusBarView statusBar2) {
        this.root = root2;
        this.headerLine = headerLine2;
        this.textView = textView2;
        this.statusView = statusView2;
        this.statusBar = statusBar2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
