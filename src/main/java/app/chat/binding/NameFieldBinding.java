/*
 * Holds the views of a toolbar layout whose root is itself the toolbar. bind casts the given root
 * to Toolbar and finds the custom title inside it by id.
 */
package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import uk.co.lanridor.R;

/** Binding of the edit-profile screen's toolbar include: the toolbar and its custom title. */
public final class NameFieldBinding implements ViewBinding {
  public final Toolbar rootView;

  public final Toolbar toolbar;

  public final TextView customToolbarTitle;

  public NameFieldBinding(Toolbar rootView, TextView customToolbarTitle) {
    this.rootView = rootView;
    // toolbar and rootView hold the same object, so either name reaches the root.
    this.toolbar = rootView;
    this.customToolbarTitle = customToolbarTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static NameFieldBinding bind(View rootView) {
    return new NameFieldBinding((Toolbar) rootView, rootView.findViewById(R.id.custom_toolbar_title));
  }
}
