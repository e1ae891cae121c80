/*
 * Abstract binding for a team member row. It keeps add and remove image buttons, name, role and
 * email text views, an avatar image and the current NameFieldBinding item. Setting the item is
 * left to the subclass, which copies the item's text and email visibility into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import team.NameFieldBinding;

public abstract class TeamMemberBinding extends l5.g_2 {
  public final ImageButton add;

  public final TextView name;

  public final TextView role;

  public final TextView email;

  public final ImageButton remove;

  public final ImageView avatar;

  /**
   * The item last given to setItem. It is null until then, and a null item leads the subclass to
   * bind null text and visibility 0.
   */
  public NameFieldBinding mItem;

  public TeamMemberBinding(l5.b_2 _bindingComponent, View _root,
      ImageButton add, TextView name, TextView role, TextView email, ImageButton remove,
      ImageView avatar) {
    super(0, _root, _bindingComponent);
    this.add = add;
    this.name = name;
    this.role = role;
    this.email = email;
    this.remove = remove;
    this.avatar = avatar;
  }

  public abstract void setItem(NameFieldBinding item);

  public static final int DEFAULT_INT = 0;
}
