/*
 * Abstract binding for a two-line row. It keeps title and subtitle text views, a divider view and
 * the current RuntimeInfo item. The subclass supplies the item setter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import diagnostics.RuntimeInfo;

public abstract class PageItemBinding extends l5.g_2 {
  public final TextView title;

  public final TextView subtitle;

  public final View divider;

  /**
   * The item last given to setItem. It is null until then, and a null item leaves both texts bound
   * to null.
   */
  public RuntimeInfo mItem;

  public PageItemBinding(l5.b_2 _bindingComponent, View _root,
      TextView title, TextView subtitle, View divider) {
    super(0, _root, _bindingComponent);
    this.title = title;
    this.subtitle = subtitle;
    this.divider = divider;
  }

  public abstract void setItem(RuntimeInfo item);

  public static final int DEFAULT_INT = 0;
}
