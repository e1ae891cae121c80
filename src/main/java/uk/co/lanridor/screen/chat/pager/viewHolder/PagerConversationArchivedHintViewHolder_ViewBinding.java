/*
 * Links PagerConversationArchivedHintViewHolder.messageView to the row's R.id.message TextView.
 * The lookup fails at once if that view is missing or is not a TextView. unbind clears both the
 * field and the target, so calling it a second time throws IllegalStateException.
 */
package uk.co.lanridor.screen.chat.pager.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanridor.R;

public class PagerConversationArchivedHintViewHolder_ViewBinding implements Unbinder {
    public PagerConversationArchivedHintViewHolder target;

    public PagerConversationArchivedHintViewHolder_ViewBinding(PagerConversationArchivedHintViewHolder target, View source) {
        this.target = target;

        target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    }

    @Override
    public void unbind() {
        PagerConversationArchivedHintViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageView = null;
    }
}
