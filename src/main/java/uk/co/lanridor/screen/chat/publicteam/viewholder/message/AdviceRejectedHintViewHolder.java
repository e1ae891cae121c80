/*
 * Row holder for a hint entry in the advice chat list. messageView is filled from the row's
 * R.id.message TextView by the matching _ViewBinding class.
 */
package uk.co.lanridor.screen.chat.publicteam.viewholder.message;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.base.ItemClickListener;
import app.ui.base.ItemViewHolder;

import com.ixtalia.domain.common.BaseModel;

import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.BaseChatEntryModel;

public class AdviceRejectedHintViewHolder extends ItemViewHolder {

    @BindView(R.id.message)
    TextView messageView;

    public AdviceRejectedHintViewHolder(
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
        // The cast requires a BaseChatEntryModel; any other BaseModel throws ClassCastException.
        BaseChatEntryModel message = (BaseChatEntryModel) model;
    }
}
