/*
 * Mirrors the left header binding for the right side: the header line and status bar use the
 * right-hand variants, and the message status is a MessageStatusView rather than a plain TextView.
 * All four references are fixed at construction.
 */
package app.chat.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineRightView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageStatusView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView;

import viewbinding.ViewBinding;

public final class ChatHeaderRightBinding implements ViewBinding {
    public final MessageHeaderLineRightView headerLine;
    public final MessageStatusView messageStatus;
    /**
     * Right-side status bar, the counterpart of statusBarLeft in the left header binding.
     */
    public final MessageVerticalStatusBarView statusBarRight;
    public final ConstraintLayout rootView;

    public ChatHeaderRightBinding(ConstraintLayout rootView, MessageHeaderLineRightView headerLine, MessageStatusView messageStatus, MessageVerticalStatusBarView statusBarRight) {
        this.rootView = rootView;
        this.headerLine = headerLine;
        this.messageStatus = messageStatus;
        this.statusBarRight = statusBarRight;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
