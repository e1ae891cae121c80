/*
 * Shows a hint row in the advice chat list by formatting the advice_accepted_hint string with the
 * sender's name and setting it on messageView. messageView is filled from the row's R.id.message
 * TextView by the matching _ViewBinding class.
 */
package uk.co.lanridor.screen.chat.publicteam.viewholder.message;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.base.ItemClickListener;
import app.ui.base.ItemViewHolder;

import com.ixtalia.domain.common.BaseModel;

import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.MessageModel;

public class AdviceAcceptedHintViewHolder extends ItemViewHolder {

    @BindView(R.id.message)
    TextView messageView;

    /** The context of the row's view, which the hint's text is read from. */
    final android.content.Context context = itemView.getContext();

    public AdviceAcceptedHintViewHolder(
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
        // Only MessageModel items may be bound here; any other BaseModel throws
        // ClassCastException.
        MessageModel message = (MessageModel) model;
        // The sender name is the format argument, so the resource must take one argument.
        this.messageView.setText(
                context.getResources().getString(
                        R.string.advice_accepted_hint,
                        message.getSenderName()
                )
        );
    }
}
