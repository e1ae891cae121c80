/*
 * Binds one TeamModel into a list row that shows the team name and its hospital's name, and greys
 * both out when the team is disabled. A checked team gets a teal background. Only enabled teams
 * get the click listener from ItemViewHolder. bind sets each of these states both ways, so a row
 * bound again to another model keeps nothing from its previous team.
 */
package uk.co.lanridor.screen.selectpublicteam;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.base.ItemClickListener;
import app.ui.base.ItemViewHolder;

import com.ixtalia.domain.common.BaseModel;

import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.TeamModel;

public class PublicTeamViewHolder extends ItemViewHolder {

    @BindView(R.id.container)
    View container;

    @BindView(R.id.name)
    TextView nameView;

    @BindView(R.id.organisation)
    TextView organisationView;

    public PublicTeamViewHolder(ViewGroup parent, int styleId, ItemClickListener clickListener) {
        super(parent, styleId, clickListener);
    }

    @Override
    public final void bind(BaseModel object) {
        // Any model other than TeamModel throws ClassCastException here. The organisation line
        // also needs getPublicDetails() and getHospital() to return non-null objects, or it throws
        // NullPointerException.
        TeamModel model = (TeamModel) object;
        nameView.setText(model.getName());
        nameView.setEnabled(model.isEnabled());
        organisationView.setText(model.getPublicDetails().getHospital().getName());
        organisationView.setEnabled(model.isEnabled());
        if (model.isChecked()) {
            container.setBackgroundColor(container.getContext().getColor(R.color.ixtalia_teal_A700));
        } else {
            container.setBackground(null);
        }
        if (model.isEnabled()) {
            attachClickListener();
        } else {
            // Clearing the listener matters for a row that was enabled in an earlier binding;
            // without it a disabled team could still be clicked.
            itemView.setOnClickListener(null);
        }
    }
}
