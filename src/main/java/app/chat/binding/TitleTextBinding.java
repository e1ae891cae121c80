package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import y9.a_2;

/**
 * Plain a_2 holder with a root ConstraintLayout and two TextViews. getRoot returns that root.
 */
public final class TitleTextBinding implements a_2 {
  public final ConstraintLayout root;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * titleText and subtitleText share a type, so swapped arguments compile silently.
   */
  public TitleTextBinding(final ConstraintLayout root,
      final TextView titleText, final TextView subtitleText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
