/*
 * Plain a_2 holder for a card with a status badge, two images, a title and a container. getRoot
 * returns the ConstraintLayout given to the constructor.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ox.ChatStatusIndicator;
import y9.a_2;

public final class ItemCardBinding implements a_2 {
  public final ConstraintLayout root;

  public final ChatStatusIndicator badge;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final LinearLayout container;

  public final TextView title;

  /**
   * Parameter order differs from field order: root comes fifth and badge last. The two ImageViews
   * can be swapped without a compile error.
   */
  public ItemCardBinding(final ImageView leftImage, final ImageView rightImage,
      final LinearLayout container, final TextView title, final ConstraintLayout root,
      final ChatStatusIndicator badge) {
    this.root = root;
    this.badge = badge;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.container = container;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    // Always the constructor's root; never reassigned.
    return root;
  }
}
