/*
 * View holder for a message attachment row holding a title and an icon, with the ConstraintLayout
 * root returned by getRoot.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import y9.a_2;

public final class MessageAttachmentBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final TextView title;

  public final ImageView icon;

  public MessageAttachmentBinding(ConstraintLayout rootView, TextView title,
      ImageView icon) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
