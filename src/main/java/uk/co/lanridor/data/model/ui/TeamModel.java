/*
 * Holds a team for the UI. It is built from a backend TeamEntity by from(), which copies the user
 * id set and converts the public details and user preferences with their own mappers. Equality and
 * hashing cover id, name, user ids, conversation id, avatar, public details and preferences, but
 * not BaseModel's fields.
 */
package uk.co.lanridor.data.model.ui;

import com.ixtalia.domain.common.BaseModel;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.ui.teams.UserPreferencesModel;

@Data
@EqualsAndHashCode
@NoArgsConstructor
public class TeamModel extends BaseModel implements Serializable {

    /**
     * These are sentinel ids. A no-args model keeps -1 until a real id is set, and -2 is a
     * separate marker for an entry that is not a team.
     */
    public static final long UNKNOWN_TEAM_ID = -1L;
    public static final long NOT_A_TEAM = -2L;

    private long id = UNKNOWN_TEAM_ID;
    private String name;
    /**
     * The field starts as an empty set rather than null, but the all-args constructor can replace
     * it with whatever it is given.
     */
    private Set<Long> userIds = new HashSet<>();
    private String mimConversationId;
    private Integer avatar;

    private PublicTeamDetailsModel publicDetails;

    private UserPreferencesModel userPreferences;

    /**
     * This flag and the three below are left out of equals and hashCode, so two teams that differ
     * only in these flags compare equal.
     */
    @EqualsAndHashCode.Exclude
    private boolean discoverable = false;

    @EqualsAndHashCode.Exclude
    private boolean autoAccept = false;

    @EqualsAndHashCode.Exclude
    private boolean enabled = true;
    @EqualsAndHashCode.Exclude
    private boolean checked = false;

    public TeamModel(long id, String name, Set<Long> userIds, String mimConversationId, Integer avatar, PublicTeamDetailsModel publicDetails, UserPreferencesModel userPreferences, boolean enabled, boolean checked, boolean discoverable, boolean autoAccept) {
        this.id = id;
        this.name = name;
        // Stores the caller's set itself, not a copy, so later changes to that set show up here.
        this.userIds = userIds;
        this.mimConversationId = mimConversationId;
        this.avatar = avatar;
        this.publicDetails = publicDetails;
        this.userPreferences = userPreferences;
        this.enabled = enabled;
        this.checked = checked;
        this.discoverable = discoverable;
        this.autoAccept = autoAccept;
    }

    public static TeamModel from(TeamEntity team) {
        if (team == null) {
            return null;
        }
        Set<Long> userIds = new HashSet<>();
        // A null user id list from the entity becomes an empty set, not null.
        if (team.getUser_ids() != null) {
            userIds = new HashSet<>(team.getUser_ids());
        }

        // Every team built here starts enabled and unchecked, while discoverable and autoAccept
        // come from the entity.
        return new TeamModel(team.getId(),
                team.getName(),
                userIds,
                team.getMim_id(),
                team.getAvatar(),
                PublicTeamDetailsModel.from(team.getPublic_data()),
                UserPreferencesModel.Mapper.INSTANCE.from(team.getUser_preferences()),
                true, false,                team.getDiscoverable(),
                team.getAuto_accept());
    }

    /**
     * Lombok's generated equals calls canEqual on the other object, so a subclass that overrides
     * it stays unequal to a plain TeamModel.
     */
    public boolean canEqual(Object o) {
        return o instanceof TeamModel;
    }

    // These flags are read through get-prefixed accessors instead of is-prefixed ones.
    public boolean getDiscoverable() {
        return discoverable;
    }

    public boolean getAutoAccept() {
        return autoAccept;
    }

    @Override
    public String toString() {
        // Lists all eleven fields, including the flags that equality ignores.
        return "TeamModel(id=" + getId() + ", name=" + getName() + ", userIds=" + getUserIds() + ", mimConversationId="
                + getMimConversationId() + ", avatar=" + getAvatar() + ", publicDetails=" + getPublicDetails()
                + ", userPreferences=" + getUserPreferences() + ", enabled=" + isEnabled() + ", checked=" + isChecked()
                + ", discoverable=" + getDiscoverable() + ", autoAccept=" + getAutoAccept() + ")";
    }
}
