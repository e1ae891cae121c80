/*
 * Maps a backend advice record into a serializable UI model that also carries the owning team and
 * the requestor as nested UI models. The static from method reads each scalar field of the entity
 * and converts the team and requestor entities through their own from methods. It hands everything
 * to the all-arguments constructor, and a null entity gives a null model.
 */
package uk.co.lanridor.data.model.ui.chat.advice;

import com.ixtalia.domain.common.BaseModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import uk.co.lanridor.data.model.backend.teams.AdviceEntity;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.ui.UserModel;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
@NoArgsConstructor
public class AdviceModel extends BaseModel implements Serializable {

    private long id;

    /**
     * Filled from the entity's team_id, not from the nested team model.
     */
    private Long publicTeamId;

    private List<Long> userIds;

    private String mimConversationId;

    private Long requestorId;

    /**
     * Boxed, so each resolution flag can stay null when the entity gives none;
     * resolvedByPublicTeam comes from public_team_resolved and resolvedByRequestor from
     * requestor_resolved.
     */
    private Boolean resolvedByPublicTeam;

    private Boolean resolvedByRequestor;

    private TeamModel team;
    private UserModel requestor;

    public AdviceModel(long id, Long publicTeamId, List<Long> userIds, String mimConversationId,
                       Long requestorId, Boolean resolvedByPublicTeam,
                       Boolean resolvedByRequestor,
                       TeamModel team, UserModel requestor) {
        this.id = id;
        this.publicTeamId = publicTeamId;
        this.userIds = userIds;
        this.mimConversationId = mimConversationId;
        this.requestorId = requestorId;
        this.resolvedByPublicTeam = resolvedByPublicTeam;
        this.resolvedByRequestor = resolvedByRequestor;
        this.team = team;
        this.requestor = requestor;
    }

    public static AdviceModel from(AdviceEntity adviceEntity) {
        if (adviceEntity == null) {
            return null;
        } else {
            return new AdviceModel(adviceEntity.getId(), adviceEntity.getTeam_id(),
                    adviceEntity.getUser_ids(),
                    adviceEntity.getMim_id(), adviceEntity.getRequestor_id(),
                    adviceEntity.getPublic_team_resolved(),
                    adviceEntity.getRequestor_resolved(),
                    TeamModel.from(adviceEntity.getTeam()),
                    UserModel.from(adviceEntity.getRequestor()));
        }
    }
}
