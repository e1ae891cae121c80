/*
 * Right-aligned counterpart of the patient card row: it holds the right header line, the
 * ChatPatientCardView, a MessageStatusView and the right vertical status bar. Unlike the left
 * variant it carries a status view, kept in statusView. The fields are set once, and getRoot
 * returns the root layout.
 */
package app.chat.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineRightView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageStatusView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView;
import uk.co.lanridor.screen.chat.common.redesigned.ChatPatientCardView;

import viewbinding.ViewBinding;

public final class ChatPatientRightBinding implements ViewBinding {
    public final MessageHeaderLineRightView headerLine;
    public final ChatPatientCardView patientCard;
    /**
     * Same view type that ChatHeaderRightBinding uses for its messageStatus field.
     */
    public final MessageStatusView statusView;
    public final MessageVerticalStatusBarView statusBarRight;
    public final ConstraintLayout rootView;

    public ChatPatientRightBinding(ConstraintLayout rootView, MessageHeaderLineRightView headerLine, ChatPatientCardView patientCard, MessageStatusView statusView, MessageVerticalStatusBarView statusBarRight) {
        this.rootView = rootView;
        this.headerLine = headerLine;
        this.patientCard = patientCard;
        this.statusView = statusView;
        this.statusBarRight = statusBarRight;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
