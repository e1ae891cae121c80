/*
 * Binds a left-aligned chat row that shows a ChatPatientCardView between a left header line and a
 * left vertical status bar, all under one ConstraintLayout root.
 */
package app.chat.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineLeftView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView;
import uk.co.lanridor.screen.chat.common.redesigned.ChatPatientCardView;

import viewbinding.ViewBinding;

public final class ChatPatientLeftBinding implements ViewBinding {
    public final MessageHeaderLineLeftView headerLine;
    /**
     * The card view placed in the row; this binding only holds the reference and sets no content
     * on it.
     */
    public final ChatPatientCardView patientCard;
    public final MessageVerticalStatusBarView statusBarLeft;
    public final ConstraintLayout rootView;

    public ChatPatientLeftBinding(ConstraintLayout rootView, MessageHeaderLineLeftView headerLine, ChatPatientCardView patientCard, MessageVerticalStatusBarView statusBarLeft) {
        this.rootView = rootView;
        this.headerLine = headerLine;
        this.patientCard = patientCard;
        this.statusBarLeft = statusBarLeft;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
