/*
 * View holder for a left-aligned chat message layout. It keeps the ConstraintLayout root, the
 * header line, the patient card and the vertical status bar, and getRoot hands back the root.
 */
package app.chat.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineLeftView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView;
import uk.co.lanridor.screen.chat.common.redesigned.ChatPatientCardView;

import y9.a_2;

public final class ChatMessageLeftBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final MessageHeaderLineLeftView headerLine;

  public final ChatPatientCardView patientCard;

  public final MessageVerticalStatusBarView statusBar;

  /**
   * Stores each argument as given with no null checks, so a missing view only shows up when a
   * caller uses that field.
   */
  public ChatMessageLeftBinding(ConstraintLayout rootView,
      MessageHeaderLineLeftView headerLine, ChatPatientCardView patientCard,
      MessageVerticalStatusBarView statusBar) {
    this.rootView = rootView;
    this.headerLine = headerLine;
    this.patientCard = patientCard;
    this.statusBar = statusBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
