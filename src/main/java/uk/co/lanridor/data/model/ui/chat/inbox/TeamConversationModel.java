/*
 * Inbox row model for a team conversation that adds to BaseConversationModel the team id, member
 * ids, avatar, discoverable and auto-accept flags, and a conversation type. One constructor fills
 * base state from a partial group conversation plus team details, and the other builds it from a
 * MimConversation and raw values. equals, hashCode and canEqual follow the Lombok pattern, so
 * equality combines the base fields with team id, member ids, draft flag and avatar. deepCopy
 * produces a copy whose member set can change without touching the original.
 */
package uk.co.lanridor.data.model.ui.chat.inbox;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.zaldemex.model.MimConversation;

@ToString
public class TeamConversationModel extends BaseConversationModel {

    /**
     * Base fields are set from the partial model first, then title is overwritten with the team
     * name. Member ids are copied into a new set, so later edits to the team's set don't reach
     * this model.
     */
    public TeamConversationModel(TeamModel team, PartialGroupConversationModel partialGroupConversationModel, TeamConversationType type) {
        super.update(partialGroupConversationModel);
        this.title = team.getName();
        this.teamId = team.getId();
        this.userIds = new HashSet<>(team.getUserIds());
        this.teamAvatar = team.getAvatar();
        this.discoverable = team.getDiscoverable();
        this.autoAccept = team.getAutoAccept();
        this.type = type;
    }

    /**
     * Title comes from conversationName through the base constructor. userIds is copied into a new
     * HashSet, so it must not be null.
     */
    public TeamConversationModel(long teamId, String conversationName, MimConversation mimConversation, Set<Long> userIds, Integer teamAvatar,
                                 Boolean discoverable,Boolean autoAccept,TeamConversationType type,Boolean containsDraftMessage) {
        super(mimConversation,conversationName);
        this.teamId = teamId;
        this.userIds = new HashSet<>(userIds);
        this.teamAvatar = teamAvatar;
        this.discoverable = discoverable;
        this.autoAccept = autoAccept;
        this.type = type;
        this.containsDraftMessage = containsDraftMessage;
    }

    @Getter
    @Setter
    private Long teamId;

    @Getter
    @Setter
    private Set<Long> userIds;

    @Getter
    @Setter
    private Integer teamAvatar;

    @Getter
    @Setter
    private Boolean discoverable;

    @Getter
    @Setter
    private Boolean autoAccept;

    @Getter
    @Setter
    private TeamConversationType type;


    /**
     * equals calls other.canEqual(this), so a subclass that overrides canEqual can refuse equality
     * with a plain TeamConversationModel and keep equals symmetric.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof TeamConversationModel;
    }

    // discoverable, autoAccept and type take no part in equality
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TeamConversationModel)) {
            return false;
        }
        TeamConversationModel other = (TeamConversationModel) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (!Objects.equals(getTeamId(), other.getTeamId())) {
            return false;
        }
        if (!Objects.equals(getUserIds(), other.getUserIds())) {
            return false;
        }
        if (!Boolean.valueOf(containsDraftMessage()).equals(other.containsDraftMessage())) {
            return false;
        }
        return Objects.equals(getTeamAvatar(), other.getTeamAvatar());
    }

    /**
     * Hashes the base hash, teamId, userIds and teamAvatar, using 59 as the multiplier and 43 for
     * null. containsDraftMessage is left out, which still gives equal objects equal hashes.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        Long teamId = getTeamId();
        result = result * 59 + (teamId == null ? 43 : teamId.hashCode());
        Set<Long> userIds = getUserIds();
        result = result * 59 + (userIds == null ? 43 : userIds.hashCode());
        Integer teamAvatar = getTeamAvatar();
        return result * 59 + (teamAvatar != null ? teamAvatar.hashCode() : 43);
    }

    /**
     * Only the member set is newly allocated; lastMessage and the other references are shared with
     * the original.
     */
    @Override
    public TeamConversationModel deepCopy() {
        TeamConversationModel inboxConversationGroupMessage = new TeamConversationModel();
        inboxConversationGroupMessage.teamId = this.teamId;
        if (this.userIds != null) {
            inboxConversationGroupMessage.userIds = new HashSet<>();
            inboxConversationGroupMessage.userIds.addAll(this.userIds);
        }
        inboxConversationGroupMessage.teamAvatar = this.teamAvatar;
        inboxConversationGroupMessage.mimConversationId = this.mimConversationId;
        inboxConversationGroupMessage.title = this.title;
        inboxConversationGroupMessage.discoverable = this.discoverable;
        inboxConversationGroupMessage.autoAccept = this.autoAccept;
        inboxConversationGroupMessage.lastMessage = this.lastMessage;
        inboxConversationGroupMessage.type = this.type;
        inboxConversationGroupMessage.containsDraftMessage = this.containsDraftMessage;
        return inboxConversationGroupMessage;
    }

    private TeamConversationModel() {
    }
}
