/*
 * Shows a hint row in the pager conversation list by formatting the pager_archived_hint string
 * with the sender's name and putting it in messageView. The matching _ViewBinding class fills
 * messageView from the row's R.id.message TextView.
 */
package uk.co.lanridor.screen.chat.pager.viewHolder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.base.ItemClickListener;
import app.ui.base.ItemViewHolder;

import com.ixtalia.domain.common.BaseModel;

import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.MessageModel;

public class PagerConversationArchivedHintViewHolder extends ItemViewHolder {

    @BindView(R.id.message)
    TextView messageView;

    /** The context of the row's view, which the hint's text is read from. */
    final android.content.Context context = itemView.getContext();

    public PagerConversationArchivedHintViewHolder(
            ViewGroup parentView,
            int layout,
            ItemClickListener listener
    ) {
        super(parentView, layout, listener);
    }

    @Override
    public void bind(
            BaseModel model
    ) {
        // The adapter must hand this holder only MessageModel items; any other BaseModel throws
        // ClassCastException here.
        MessageModel message = (MessageModel) model;
        // The sender name becomes the string's format argument, so the resource must take one
        // argument.
        this.messageView.setText(context.getResources().getString(R.string.pager_archived_hint, message.getSenderName()));
    }
}
