/*
 * Abstract g_2 binding holding one container LinearLayout, set once after 0 and the binding
 * component go to g_2.
 */
package app.chat.binding;

import android.view.View;
import android.widget.LinearLayout;

import l5.b_2;
import l5.g_2;

public abstract class SpecialityBaseBinding extends g_2 {
  public final LinearLayout container;

  public SpecialityBaseBinding(final b_2 bindingComponent, final
      View root_, final LinearLayout container) {
    super(0, root_, bindingComponent);
    this.container = container;
  }
}
