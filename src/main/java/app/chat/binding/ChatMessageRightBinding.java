/*
 * View holder for a right-aligned chat message layout. Besides the root, the right-side header
 * line, the patient card and the vertical status bar, it keeps a MessageStatusView, and getRoot
 * returns the ConstraintLayout root.
 */
package app.chat.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineRightView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageStatusView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView;
import uk.co.lanridor.screen.chat.common.redesigned.ChatPatientCardView;

import y9.a_2;

public final class ChatMessageRightBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final MessageHeaderLineRightView headerLine;

  public final ChatPatientCardView patientCard;

  public final MessageStatusView statusView;

  public final MessageVerticalStatusBarView statusBar;

  /**
   * Argument order matches field order. The left-hand variant takes the same views minus
   * statusView and uses a left-side header type.
   */
  public ChatMessageRightBinding(ConstraintLayout rootView,
      MessageHeaderLineRightView headerLine, ChatPatientCardView patientCard,
      MessageStatusView statusView, MessageVerticalStatusBarView statusBar) {
    this.rootView = rootView;
    this.headerLine = headerLine;
    this.patientCard = patientCard;
    this.statusView = statusView;
    this.statusBar = statusBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
