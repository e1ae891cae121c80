/*
 * Butterknife binding that fills the holder's title field when constructed and nulls it on unbind;
 * a second unbind throws IllegalStateException.
 */
package uk.co.lanridor.screen.cards.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import uk.co.lanridor.R;

public class EmptyCardViewHolder_ViewBinding implements Unbinder {
  public EmptyCardViewHolder target;

  public EmptyCardViewHolder_ViewBinding(EmptyCardViewHolder target, View source) {
    this.target = target;

    // This throws if the layout has no R.id.title or that view is not a TextView.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
  }

  @Override
  public final void unbind() {
    EmptyCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
