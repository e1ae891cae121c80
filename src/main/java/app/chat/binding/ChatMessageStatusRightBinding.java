/*
 * View holder for the right-hand chat status layout. It keeps the indicator, left and right icons,
 * a container row and a label, and getRoot returns the ConstraintLayout root.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import chatbinding.ChatStatusIndicator;
import y9.a_2;

public final class ChatMessageStatusRightBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final ChatStatusIndicator statusIndicator;

  public final ImageView iconLeft;

  public final ImageView iconRight;

  public final LinearLayout container;

  public final TextView label;

  /**
   * iconLeft and iconRight are both ImageViews, so reversing them compiles; the root is the fifth
   * argument, not the first.
   */
  public ChatMessageStatusRightBinding(ImageView iconLeft, ImageView iconRight,
      LinearLayout container, TextView label, ConstraintLayout rootView,
      ChatStatusIndicator statusIndicator) {
    this.rootView = rootView;
    this.statusIndicator = statusIndicator;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.container = container;
    this.label = label;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
