/*
 * Binds a TeamModel into a small row with the team name and an avatar drawable, and attaches the
 * click listener on every bind. The team's avatar id is looked up in AvatarRegistry.avatars, whose
 * values are used as drawable resource ids, with a fallback to the entry for key 12.
 */
package uk.co.lanridor.screen.selectteam;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.base.ItemClickListener;
import app.ui.base.ItemViewHolder;

import com.ixtalia.domain.common.BaseModel;

import java.util.HashMap;

import app.chat.AvatarRegistry;

import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.TeamModel;

public class TeamMiniatureViewHolder extends ItemViewHolder {

    @BindView(R.id.avatarImage)
    ImageView avatarImage;

    @BindView(R.id.teamName)
    TextView teamName;

    public TeamMiniatureViewHolder(ViewGroup parent, int styleId, ItemClickListener clickListener) {
        super(parent, styleId, clickListener);
    }

    @Override
    public final void bind(BaseModel object) {
        TeamModel team = (TeamModel) object;
        teamName.setText(team.getName());
        Integer avatar = team.getAvatar();
        HashMap avatars = AvatarRegistry.avatars;
        // The fallback lookup below unboxes the entry for key 12, so the registry must hold that
        // key or bind throws NullPointerException.
        int drawable;
        // Avatar 12 is used when the team has no avatar or an unknown one
        int defaultAvatarId = (Integer) avatars.get(12);
        drawable = defaultAvatarId;
        // For example, avatar 5 with an entry in the map uses that entry's drawable, while a null
        // avatar or one missing from the map keeps the fallback.
        if (avatar != null && avatars.containsKey(avatar)) {
            drawable = (Integer) avatars.get(avatar);
        }
        avatarImage.setImageDrawable(itemView.getContext().getDrawable(drawable));
        // Attached unconditionally, unlike the public team row, which leaves disabled teams
        // without a listener.
        attachClickListener();
    }
}
