/*
 * Binds an incoming message row: bind finds the header line, the message text and the vertical
 * status bar inside an inflated ConstraintLayout and wraps them, and getRoot hands back that
 * layout.
 */
package app.chat.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.lanridor.screen.chat.common.fragment.LongTouchInterceptingTextView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineLeftView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView;

import uk.co.lanridor.R;

import viewbinding.ViewBinding;

public final class MessageLeftBinding2 implements ViewBinding {
    public final MessageHeaderLineLeftView headerLine;
    public final ConstraintLayout root;
    public final MessageVerticalStatusBarView statusBar;
    public final LongTouchInterceptingTextView textView;

    public MessageLeftBinding2(ConstraintLayout root2, MessageHeaderLineLeftView headerLine2, LongTouchInterceptingTextView textView2, MessageVerticalStatusBarView statusBar2) {
        this.root = root2;
        this.headerLine = headerLine2;
        this.textView = textView2;
        this.statusBar = statusBar2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Looks up the row's views in an inflated row layout. A missing child throws and names its id.
     */
    public static MessageLeftBinding2 bind(View rootView) {
        // Lookups run in a fixed order, so when several children are missing, the exception names
        // the header line first, then the message view, then the status bar.
        MessageHeaderLineLeftView headerLine = ViewBindings.findChildViewById(rootView, R.id.headerLineView);
        if (headerLine == null) {
            // getResourceName turns the numeric id into its readable resource name for the
            // message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerLineView));
        }
        LongTouchInterceptingTextView textView = ViewBindings.findChildViewById(rootView, R.id.messageView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.messageView));
        }
        MessageVerticalStatusBarView statusBar = ViewBindings.findChildViewById(rootView, R.id.verticalStatusBar);
        if (statusBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.verticalStatusBar));
        }
        // The cast assumes rootView is a ConstraintLayout; any other root type throws
        // ClassCastException even after all three children were found.
        return new MessageLeftBinding2((ConstraintLayout) rootView, headerLine, textView, statusBar);
    }
}
