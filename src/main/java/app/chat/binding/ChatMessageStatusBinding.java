/*
 * View holder for a chat status layout holding the status indicator, two image views, a row and a
 * label; getRoot returns the ConstraintLayout root.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import chatbinding.ChatStatusIndicator;
import y9.a_2;

public final class ChatMessageStatusBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final ChatStatusIndicator indicator;

  public final ImageView icon;

  public final LinearLayout layout;

  public final TextView label;

  public final ImageView iconView;

  /**
   * The two ImageViews come first and the root fifth, unlike the field order. icon and iconView
   * share a type, so swapping them compiles.
   */
  public ChatMessageStatusBinding(ImageView icon, ImageView iconView,
      LinearLayout layout, TextView label, ConstraintLayout rootView,
      ChatStatusIndicator indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.icon = icon;
    this.layout = layout;
    this.label = label;
    this.iconView = iconView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
