/*
 * Binds the left-aligned chat header layout, holding its header line, a plain TextView for the
 * message status and the left vertical status bar beside the ConstraintLayout root.
 */
package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineLeftView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView;

import viewbinding.ViewBinding;

public final class ChatHeaderLeftBinding implements ViewBinding {
    public final MessageHeaderLineLeftView headerLine;
    public final TextView messageStatus;
    public final MessageVerticalStatusBarView statusBarLeft;
    public final ConstraintLayout rootView;

    public ChatHeaderLeftBinding(ConstraintLayout rootView, MessageHeaderLineLeftView headerLine, TextView messageStatus, MessageVerticalStatusBarView statusBarLeft) {
        this.rootView = rootView;
        this.headerLine = headerLine;
        this.messageStatus = messageStatus;
        this.statusBarLeft = statusBarLeft;
    }

    /**
     * Returns the root passed to the constructor, so the same ConstraintLayout is attached
     * wherever this binding's view is used.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
