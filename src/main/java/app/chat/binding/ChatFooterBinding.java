/*
 * Keeps the views of a chat footer row inside one ConstraintLayout root: a status label and status
 * text, the left header line and the left vertical status bar. Callers update the views through
 * the public final fields, and getRoot exposes the root for attaching to a parent.
 */
package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineLeftView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView;

import viewbinding.ViewBinding;

public final class ChatFooterBinding implements ViewBinding {
    public final MessageHeaderLineLeftView headerLine;
    public final TextView statusLabel;
    public final TextView statusText;
    public final MessageVerticalStatusBarView statusBarLeft;
    public final ConstraintLayout rootView;

    /**
     * The argument order differs from the field order, so the two TextViews must be passed before
     * the header line and the status bar.
     */
    public ChatFooterBinding(ConstraintLayout rootView, TextView statusLabel, TextView statusText, MessageHeaderLineLeftView headerLine, MessageVerticalStatusBarView statusBarLeft) {
        this.rootView = rootView;
        this.statusLabel = statusLabel;
        this.statusText = statusText;
        this.headerLine = headerLine;
        this.statusBarLeft = statusBarLeft;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
