/*
 * Abstract binding for a search-result row. It keeps the seven child views passed to its
 * constructor and the current SearchResultViewState item. Setting the item is left to the
 * subclass, which turns the item's fields into text and visibility on the views. The static
 * inflate helper builds an instance through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import search.model.SearchResultViewState;
import uk.co.lanridor.R;

public abstract class ItemStatusBinding extends l5.g_2 {
  public final View enable;

  public final TextView status;

  public final TextView remove;

  public final ImageButton add;

  public final TextView view;

  public final ImageView icon;

  public final View barrier;

  /**
   * Last item given to setItem. It stays null until then, and a null item makes the subclass pass
   * null text and visibility 0 to its views.
   */
  public SearchResultViewState mItem;

  public ItemStatusBinding(l5.b_2 _bindingComponent, View _root,
      View enable, TextView status, TextView remove, ImageButton add, TextView view, ImageView icon,
      View barrier) {
    super(0, _root, _bindingComponent);
    this.enable = enable;
    this.status = status;
    this.remove = remove;
    this.add = add;
    this.view = view;
    this.icon = icon;
    this.barrier = barrier;
  }

  public abstract void setItem(SearchResultViewState item);

  public SearchResultViewState getItem() {
    return mItem;
  }

  /**
   * DataBindingUtil inflates group_member_vh and returns its binding. When attachToParent is true,
   * the inflated root is also added to parent.
   */
  public static ItemStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.group_member_vh, parent, attachToParent);
  }

  public static final int DEFAULT_INT = 0;
}
