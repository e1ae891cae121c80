/*
 * Shows a public team's name and its tips text in one list row: the base holder's constructor
 * builds the row for the given view type, and bind copies two strings from the model into the
 * bound text views.
 */
package uk.co.lanridor.screen.chat.publicteam.viewholder.nonmessage;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.base.ItemClickListener;
import app.ui.base.ItemViewHolder;

import com.ixtalia.domain.common.BaseModel;

import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.TipsForRequestorsModel;

public class TipsForRequestorsViewHolder extends ItemViewHolder {

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.name)
    TextView nameView;
    @BindView(R.id.message)
    TextView messageView;

    public TipsForRequestorsViewHolder(ViewGroup parent, int viewType, ItemClickListener clickHandler) {
        super(parent, viewType, clickHandler);
    }

    @Override
    public final void bind(BaseModel model) {
        // The cast throws ClassCastException for any other model type, so only
        // TipsForRequestorsModel items may reach a holder of this view type.
        TipsForRequestorsModel item = (TipsForRequestorsModel) model;
        nameView.setText(item.getPublicTeamName());
        messageView.setText(item.getTips());

    }

}
