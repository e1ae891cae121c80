/*
 * Fills a UserView's avatar image, initials, name and star fields from the given view and clears
 * them again on unbind; statusIndicator is not part of these bindings.
 */
package uk.co.lanridor.screen.editchat.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import binding.ViewUtils;

import butterknife.Unbinder;

import uk.co.lanridor.R;

public class UserView_ViewBinding implements Unbinder {
  public UserView target;

  public UserView_ViewBinding(UserView target, View source) {
    this.target = target;

    // All four views are required; avatarImage is fetched with a typed lookup, and the rest are
    // fetched and then cast to the class given.
    target.avatarImage = ViewUtils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", ImageView.class);
    target.avatarInitialsView = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.avatar_initials, "field 'avatarInitialsView'"), R.id.avatar_initials, "field 'avatarInitialsView'", TextView.class);
    target.nameView = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.name, "field 'nameView'"), R.id.name, "field 'nameView'", TextView.class);
    target.userStar = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.userStar, "field 'userStar'"), R.id.userStar, "field 'userStar'", ImageView.class);
  }

  @Override
  public final void unbind() {
    UserView target = this.target;
    // Unbinding a second time throws, because the target was cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.avatarImage = null;
    target.avatarInitialsView = null;
    target.nameView = null;
    target.userStar = null;
  }
}
