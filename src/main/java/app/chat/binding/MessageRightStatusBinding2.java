/*
 * Binds an outgoing message row that has a status view but no quote: bind finds four children by
 * id in an inflated ConstraintLayout, throws on the first one missing, and wraps them with the
 * root that getRoot returns.
 */
package app.chat.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.lanridor.screen.chat.common.fragment.LongTouchInterceptingTextView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineRightView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageStatusView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView;

import uk.co.lanridor.R;

import viewbinding.ViewBinding;

public final class MessageRightStatusBinding2 implements ViewBinding {
    public final MessageHeaderLineRightView headerLine;
    public final ConstraintLayout root;
    public final MessageVerticalStatusBarView statusBar;
    public final MessageStatusView statusView;
    public final LongTouchInterceptingTextView textView;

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

    /**
     * Looks up the row's views in an inflated row layout. A missing child throws and names its id.
     */
    public static MessageRightStatusBinding2 bind(View rootView) {
        // findChildViewById searches the views below rootView; a null means the inflated layout
        // lacks that id.
        MessageHeaderLineRightView headerLine = ViewBindings.findChildViewById(rootView, R.id.headerLineView);
        if (headerLine == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerLineView));
        }
        LongTouchInterceptingTextView textView = ViewBindings.findChildViewById(rootView, R.id.messageView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.messageView));
        }
        // The status view is checked third, so a layout missing both it and the status bar reports
        // only the status view.
        MessageStatusView statusView = ViewBindings.findChildViewById(rootView, R.id.statusView);
        if (statusView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.statusView));
        }
        MessageVerticalStatusBarView statusBar = ViewBindings.findChildViewById(rootView, R.id.verticalStatusBar);
        if (statusBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.verticalStatusBar));
        }
        // Casting rootView to ConstraintLayout throws ClassCastException if the row uses another
        // root type, even when all children were found.
        return new MessageRightStatusBinding2((ConstraintLayout) rootView, headerLine, textView, statusView, statusBar);
    }
}
