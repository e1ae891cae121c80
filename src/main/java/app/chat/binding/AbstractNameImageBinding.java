/*
 * Abstract data-binding class that holds an image view and a name text view; it has no inflate
 * method, so instances come only through a subclass constructor such as NameImageBinding's.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import l5.b_2;
import l5.g_2;

public abstract class AbstractNameImageBinding extends g_2 {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public AbstractNameImageBinding(b_2 _bindingComponent, View _root,
      ImageView imageView, TextView nameView) {
    super(0, _root, _bindingComponent);
    this.imageView = imageView;
    this.nameView = nameView;
  }

  public final ImageView imageView;

  public final TextView nameView;
}
