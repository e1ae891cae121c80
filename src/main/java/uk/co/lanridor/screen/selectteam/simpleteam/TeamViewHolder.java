/*
 * Renders one TeamModel row: the name view shows the team's name, and both the view and clicks are
 * enabled only when the model is enabled.
 */
package uk.co.lanridor.screen.selectteam.simpleteam;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.base.ItemClickListener;
import app.ui.base.ItemViewHolder;

import com.ixtalia.domain.common.BaseModel;

import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.TeamModel;

public class TeamViewHolder extends ItemViewHolder {
    @BindView(R.id.name)
    TextView nameView;

    @Override
    public final void bind(BaseModel baseModel) {
        TeamModel teamModel = (TeamModel) baseModel;
        this.nameView.setText(teamModel.getName());
        this.nameView.setEnabled(teamModel.isEnabled());
        // Disabled rows get a null click listener, so a recycled holder that was clickable for an
        // enabled team stops reacting when it shows a disabled one.
        if (teamModel.isEnabled()) {
            attachClickListener();
        } else {
            this.itemView.setOnClickListener(null);
        }
    }

    public TeamViewHolder(ViewGroup viewGroup, int i, ItemClickListener itemClickListener) {
        super(viewGroup, i, itemClickListener);
    }
}
