/*
 * Abstract g_2 binding for a screen whose views are a container LinearLayout and a next
 * MaterialButton. Both are set once in the constructor.
 */
package app.chat.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import l5.b_2;
import l5.g_2;

public abstract class ButtonBaseBinding extends g_2 {
  public static final int DEFAULT_FLAGS;

  public final MaterialButton nextButton;

  public final LinearLayout container;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * Takes root_ first and the binding component last, unlike most sibling bindings.
   */
  public ButtonBaseBinding(final View root_, final LinearLayout container,
      final MaterialButton nextButton, final b_2 bindingComponent) {
    super(0, root_, bindingComponent);
    this.container = container;
    this.nextButton = nextButton;
  }
}
