/*
 * Plain a_2 holder for a chat message row. It keeps the root ConstraintLayout, a header line view,
 * a quote view, a long-touch text view and a vertical status bar. getRoot returns that root.
 */
package app.chat.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.lanridor.screen.chat.common.fragment.LongTouchInterceptingTextView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineLeftView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageQuoteView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView;
import y9.a_2;

public final class MessageBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final MessageHeaderLineLeftView headerLine;

  public final MessageQuoteView quote;

  public final LongTouchInterceptingTextView text;

  public final MessageVerticalStatusBarView verticalStatusBar;

  /**
   * Each parameter has a distinct type, so argument order mistakes are caught at compile time.
   */
  public MessageBinding(final ConstraintLayout rootView,
      final MessageHeaderLineLeftView headerLine, final MessageQuoteView quote,
      final LongTouchInterceptingTextView text,
      final MessageVerticalStatusBarView verticalStatusBar) {
    // Fields are final and set only here.
    this.rootView = rootView;
    this.headerLine = headerLine;
    this.quote = quote;
    this.text = text;
    this.verticalStatusBar = verticalStatusBar;
  }

  @Override
  public final View getRoot() {
    // Returns rootView as passed in, with no null check.
    return rootView;
  }
}
