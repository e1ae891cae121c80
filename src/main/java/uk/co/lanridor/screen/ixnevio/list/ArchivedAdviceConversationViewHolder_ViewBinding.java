/*
 * Binds the archived advice row's views to its holder fields, wires the avatar tap to
 * onAvatarClick, and undoes both in unbind. The name view is required, while the date, message and
 * avatar container are looked up as optional. unbind may be called only once.
 */
package uk.co.lanridor.screen.ixnevio.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import clicks.ButterKnifeClickListener;

import binding.ViewUtils;

import uk.co.lanridor.R;

public class ArchivedAdviceConversationViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public ArchivedAdviceConversationViewHolder target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    public View avatarContainer;

    public ArchivedAdviceConversationViewHolder_ViewBinding(ArchivedAdviceConversationViewHolder target, View source) {
        this.target = target;

        target.nameView = ViewUtils.findRequiredViewAsType(source, R.id.name,
                "field 'nameView'", TextView.class);
        target.dateView = ViewUtils.castView(ViewUtils.findOptionalView(source, R.id.date,
                "field 'dateView'"), R.id.date, "field 'dateView'", TextView.class);
        target.messageView = ViewUtils.castView(ViewUtils.findOptionalView(source, R.id.message,
                "field 'messageView'"), R.id.message, "field 'messageView'", TextView.class);
        View view;
        view = ViewUtils.findOptionalView(source, R.id.avatarContainer,
                "method 'onAvatarClick'");
        avatarContainer = view;
        // The listener carries the holder as its target.
        view.setOnClickListener(new ButterKnifeClickListener(4, target));
    }

    @Override
    public final void unbind() {
        ArchivedAdviceConversationViewHolder target = this.target;
        // A second call throws rather than silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameView = null;
        target.dateView = null;
        target.messageView = null;

        // Clearing the listener drops the reference it holds to the holder.
        avatarContainer.setOnClickListener(null);
        avatarContainer = null;
    }
}
