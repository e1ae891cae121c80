/*
 * Abstract binding for a status row. It keeps seven views from its constructor, among them two
 * image buttons, three text views, an icon and a divider. It also holds the current
 * SearchResultViewState item, which the subclass sets through setItem and renders into the text
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import search.model.SearchResultViewState;

public abstract class StatusRowBinding extends l5.g_2 {
  public final ImageButton add;

  public final TextView status;

  public final TextView remove;

  public final ImageButton view;

  public final TextView barrier;

  public final ImageView icon;

  public final View divider;

  /**
   * The item last given to setItem. It is null until then, and a null item leads the subclass to
   * bind null text and visibility 0.
   */
  public SearchResultViewState mItem;

  public StatusRowBinding(l5.b_2 _bindingComponent, View _root,
      ImageButton add, TextView status, TextView remove, ImageButton view, TextView barrier,
      ImageView icon, View divider) {
    super(0, _root, _bindingComponent);
    this.add = add;
    this.status = status;
    this.remove = remove;
    this.view = view;
    this.barrier = barrier;
    this.icon = icon;
    this.divider = divider;
  }

  public abstract void setItem(SearchResultViewState item);

  public static final int DEFAULT_INT = 0;
}
