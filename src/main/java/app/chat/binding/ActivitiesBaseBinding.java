/*
 * Holds the views of the share-link sheet in final fields that the constructor sets once, and
 * offers a static inflate helper built on DataBindingUtil. Callers reach the text views through
 * the public fields or through five getters. The getters return fields with different names, so
 * read a getter's body before using it.
 */
package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import l5.b_2;
import l5.g_2;

public abstract class ActivitiesBaseBinding extends g_2 {
  public static final int DEFAULT_FLAGS;

  public final RecyclerView list;

  public final TextView titleText;

  public final TextView linkText;

  public final View divider;

  public final TextView bodyText;

  public final TextView messageText;

  public final TextView copyText;

  static {
    DEFAULT_FLAGS = 0;
  }

  public ActivitiesBaseBinding(final b_2 bindingComponent, final
      View root_, final RecyclerView list, final TextView titleText,
      final TextView linkText, final View divider,
      final TextView bodyText, final TextView messageText,
      final TextView copyText) {
    // Hands 0 and the binding component to g_2 before any view field is assigned.
    super(0, root_, bindingComponent);
    this.list = list;
    this.titleText = titleText;
    this.linkText = linkText;
    this.divider = divider;
    this.bodyText = bodyText;
    this.messageText = messageText;
    this.copyText = copyText;
  }

  /** Inflates bottom_sheet_share_link (the share-link sheet) with its binding. */
  public static ActivitiesBaseBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    // The binding type comes from this method's return type. A layout whose binding is not an
    // ActivitiesBaseBinding therefore fails with a ClassCastException at run time, not at compile
    // time.
    return androidx.databinding.DataBindingUtil.inflate(inflater, uk.co.lanridor.R.layout.bottom_sheet_share_link,
        root, attachToRoot);
  }

  // The sheet's views by their ids, as DataBinderMapperImpl fills the fields.

  public TextView getTitle() {
    // Returns copyText. getBody returns titleText, getLink returns bodyText and getCopyButton
    // returns linkText. Only getMessage returns the field its name suggests.
    return copyText;
  }

  public TextView getBody() {
    return titleText;
  }

  public TextView getLink() {
    return bodyText;
  }

  public TextView getMessage() {
    return messageText;
  }

  public TextView getCopyButton() {
    return linkText;
  }
}
