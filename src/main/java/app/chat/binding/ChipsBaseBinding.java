/*
 * Abstract g_2 binding for a chips screen that holds a ComposeView, a next button, a skip button
 * and their container. The constructor sets all four once. The parameter order puts the binding
 * component last.
 */
package app.chat.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.button.MaterialButton;

import l5.b_2;
import l5.g_2;

public abstract class ChipsBaseBinding extends g_2 {
  public static final int DEFAULT_FLAGS;

  public final ComposeView chipsView;

  public final MaterialButton nextButton;

  public final LinearLayout container;

  public final MaterialButton skipButton;

  static {
    DEFAULT_FLAGS = 0;
  }

  public ChipsBaseBinding(final View root_, final LinearLayout container,
      final ComposeView chipsView, final MaterialButton nextButton,
      final MaterialButton skipButton, final b_2 bindingComponent) {
    // Passes 0 and the component to g_2 first.
    super(0, root_, bindingComponent);
    this.container = container;
    this.chipsView = chipsView;
    this.nextButton = nextButton;
    // The two MaterialButton parameters share a type, so swapping nextButton and skipButton at a
    // call site compiles but wires the wrong button.
    this.skipButton = skipButton;
  }
}
