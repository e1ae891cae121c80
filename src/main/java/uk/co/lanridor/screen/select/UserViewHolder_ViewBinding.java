/*
 * Binds the row's widgets to a UserViewHolder and later unbinds them. The constructor fills each
 * field of target by its id inside source and keeps the avatar view so its click listener can be
 * detached later. unbind clears target first, nulls every bound field and removes the avatar
 * listener. A second unbind throws IllegalStateException.
 */
package uk.co.lanridor.screen.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import clicks.ButterKnifeClickListener;

import uk.co.lanridor.R;

public class UserViewHolder_ViewBinding implements Unbinder {
    public UserViewHolder target;

    /**
     * Kept only so unbind can remove the listener set on the avatar.
     */
    public View avatarClickView;

    public UserViewHolder_ViewBinding(final UserViewHolder target, View source) {
        this.target = target;

        View view;
        // The avatar view serves two purposes: it fills the avatarImage field and it receives the
        // click listener, so its description string names both.
        view = pa.b_2.b(source, R.id.avatar_image, "field 'avatarImage' and method 'onAvatarClick'");
        target.avatarImage = (ImageView) pa.b_2.a(view, R.id.avatar_image, "field 'avatarImage'", ImageView.class);
        avatarClickView = view;
        // The listener is built with target and is detached again in unbind.
        view.setOnClickListener(new ButterKnifeClickListener(1, target));
        // Each remaining field uses the same two calls with its own id, description string and
        // widget class; none of them gets a click listener.
        target.avatarInitialsView = pa.b_2.a(pa.b_2.b(source, R.id.avatar_initials, "field 'avatarInitialsView'"),
                R.id.avatar_initials, "field 'avatarInitialsView'", TextView.class);
        target.nameView = pa.b_2.a(pa.b_2.b(source, R.id.name, "field 'nameView'"),
                R.id.name, "field 'nameView'", TextView.class);
        target.specialityAndOrganisationView = pa.b_2.a(pa.b_2.b(source, R.id.specialityAndOrganisationView, "field " +
                        "'specialityAndOrganisationView'"),
                R.id.specialityAndOrganisationView, "field 'specialityAndOrganisationView'", TextView.class);
        target.roleView = pa.b_2.a(pa.b_2.b(source, R.id.roleView, "field 'roleView'"),
                R.id.roleView, "field 'roleView'", TextView.class);
        target.roleLayout = pa.b_2.a(pa.b_2.b(source, R.id.roleLayout, "field 'roleLayout'"),
                R.id.roleLayout, "field 'roleLayout'", LinearLayout.class);
        target.container = pa.b_2.a(pa.b_2.b(source, R.id.container, "field 'container'"),
                R.id.container, "field 'container'", RelativeLayout.class);
        target.userStar = pa.b_2.a(pa.b_2.b(source, R.id.userStar, "field 'userStar'"),
                R.id.userStar, "field 'userStar'", ImageView.class);
    }

    @Override
    public final void unbind() {
        UserViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of clearing
        // fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared before the fields, so this binding no longer holds the
        // holder.
        this.target = null;

        target.avatarImage = null;
        target.avatarInitialsView = null;
        target.nameView = null;
        target.specialityAndOrganisationView = null;
        target.roleView = null;
        target.roleLayout = null;
        target.container = null;
        target.userStar = null;

        // The listener built with target is removed from the avatar view, and then the stored
        // reference is dropped.
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
    }
}
