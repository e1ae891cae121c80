/*
 * Finds the avatar image view under a team conversation row's root and casts it to ImageView for
 * the abstract team holder.
 */
package uk.co.lanridor.screen.common.chat;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import binding.ViewUtils;

import uk.co.lanridor.R;

public class TeamConversationViewHolder_ViewBinding implements Unbinder {

    public TeamConversationViewHolder_ViewBinding(TeamConversationViewHolder target, View view) {
        // The description string names both the field and the click method this view is paired
        // with, and goes to the lookup and the cast alike.
        ImageView avatarImage = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.avatar_image, "field 'avatarImage' and method 'onAvatarClick'"), R.id.avatar_image, "field 'avatarImage'", ImageView.class);
        throw null;
    }

    @Override
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }

}
