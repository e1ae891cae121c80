/*
 * Backend team record that can be assigned and used as a group chat; from builds one from a UI
 * TeamModel and toModel maps it back. Lombok's @Data supplies accessors, equals, hashCode and
 * toString.
 */
package uk.co.lanridor.data.model.backend.teams;

import com.ixtalia.api.common.model.GroupChat;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import uk.co.lanridor.data.model.backend.common.Assignable;
import uk.co.lanridor.data.model.ui.TeamModel;

@Data
public class TeamEntity implements Assignable, GroupChat {

    private Long id;
    private String name;
    private List<Long> user_ids;
    private String mim_id;
    private Integer avatar;
    private PublicTeamDetailsEntity public_data;
    private UserPreferencesEntity user_preferences;
    /**
     * Kept out of equals and hashCode, as auto_accept below is. Both are false unless set.
     */
    @EqualsAndHashCode.Exclude
    private Boolean discoverable = false;
    @EqualsAndHashCode.Exclude
    private Boolean auto_accept = false;

    /**
     * Returns null for a null model. The id is never set here, so the result's id is null.
     */
    public static TeamEntity from(TeamModel model) {
        if (model == null) return null;

        TeamEntity entity = new TeamEntity();
        entity.name = model.getName();
        // Copied into a new list, so later changes to the model's list do not reach the entity.
        entity.user_ids = new ArrayList<>(model.getUserIds());
        entity.mim_id = model.getMimConversationId();
        entity.avatar = model.getAvatar();
        entity.public_data = PublicTeamDetailsEntity.from(model.getPublicDetails());
        entity.user_preferences = UserPreferencesEntity.Mapper.INSTANCE.from(model.getUserPreferences());
        entity.discoverable = model.getDiscoverable();
        entity.auto_accept = model.getAutoAccept();
        return entity;
    }

    /** The team as its model (TeamModel.from). */
    public uk.co.lanridor.data.model.ui.TeamModel toModel() {
        return uk.co.lanridor.data.model.ui.TeamModel.from(this);
    }
}
