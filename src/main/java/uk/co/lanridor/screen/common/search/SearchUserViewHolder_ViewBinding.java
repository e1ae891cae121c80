/*
 * Looks up the avatar view by id and casts it to ImageView, then ends its constructor with throw
 * null, which raises a NullPointerException, so construction never completes. unbind throws
 * IllegalStateException on every call.
 */
package uk.co.lanridor.screen.common.search;

import android.view.View;
import android.widget.ImageView;

import binding.ViewUtils;

import butterknife.Unbinder;

import uk.co.lanridor.R;

public class SearchUserViewHolder_ViewBinding implements Unbinder {
    public SearchUserViewHolder_ViewBinding(final SearchUserViewHolder target, View source) {
        ImageView avatarImage = (ImageView) ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.avatar_image,
                "field 'avatarImage' and method 'onAvatarClick'"), R.id.avatar_image, "field 'avatarImage'",
                ImageView.class);
        throw null;
    }

    @Override
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
