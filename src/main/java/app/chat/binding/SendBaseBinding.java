/*
 * Abstract g_2 binding whose only view is a send MaterialButton, set once in the constructor after
 * 0 and the binding component are passed to g_2.
 */
package app.chat.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import l5.b_2;
import l5.g_2;

public abstract class SendBaseBinding extends g_2 {
  public static final int DEFAULT_FLAGS;

  public final MaterialButton sendButton;

  static {
    DEFAULT_FLAGS = 0;
  }

  public SendBaseBinding(final b_2 bindingComponent, final View
      root_, final MaterialButton sendButton) {
    super(0, root_, bindingComponent);
    this.sendButton = sendButton;
  }
}
