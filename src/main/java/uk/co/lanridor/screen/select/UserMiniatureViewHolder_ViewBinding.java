/*
 * Binds UserMiniatureViewHolder: the constructor looks up the avatar image, initials, last name
 * and star views in source and casts each to its declared type, and unbind clears them, once only.
 */
package uk.co.lanridor.screen.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import uk.co.lanridor.R;

public class UserMiniatureViewHolder_ViewBinding implements Unbinder {
  public UserMiniatureViewHolder target;

  public UserMiniatureViewHolder_ViewBinding(UserMiniatureViewHolder target, View source) {
    this.target = target;

    // Only avatarImage goes through pa.b_2.c; the rest go through b and then a with the same id
    // and description.
    target.avatarImage = (ImageView) pa.b_2.c(source, R.id.avatarImage, "field 'avatarImage'", ImageView.class);
    target.avatarInitialsView = (TextView) pa.b_2.a(pa.b_2.b(source, R.id.avatarInitials, "field 'avatarInitialsView'"), R.id.avatarInitials, "field 'avatarInitialsView'", TextView.class);
    target.lastNameView = (TextView) pa.b_2.a(pa.b_2.b(source, R.id.lastName, "field 'lastNameView'"), R.id.lastName, "field 'lastNameView'", TextView.class);
    target.userStar = (ImageView) pa.b_2.a(pa.b_2.b(source, R.id.userStar, "field 'userStar'"), R.id.userStar, "field 'userStar'", ImageView.class);
  }

  @Override
  public final void unbind() {
    UserMiniatureViewHolder target = this.target;
    // A repeat unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImage = null;
    target.avatarInitialsView = null;
    target.lastNameView = null;
    target.userStar = null;
  }
}
