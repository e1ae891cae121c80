/*
 * Carries an advice inbox entry converted from AdviceInboxEntity: its id, conversation id, team
 * and requestor, with each nested part converted by its own from method.
 */
package uk.co.lanridor.data.model.ui.chat.inbox;

import com.ixtalia.domain.common.BaseModel;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import uk.co.lanridor.data.model.backend.teams.AdviceInboxEntity;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AdviceInboxModel extends BaseModel implements Serializable {

    private long id;
    private String mimConversationId;
    private AdviceTeamInboxModel team;
    private AdviceRequestorInboxModel requestor;

    /**
     * Returns null for a null entity; the entity's mim_id becomes mimConversationId.
     */
    public static AdviceInboxModel from(AdviceInboxEntity entity) {
        if (entity == null)
            return null;
        else
            return new AdviceInboxModel(
                    entity.getId(),
                    entity.getMim_id(),
                    AdviceTeamInboxModel.from(entity.getTeam()),
                    AdviceRequestorInboxModel.from(entity.getRequestor()));
    }

    /**
     * Lets equality checks on this type reject objects that are not AdviceInboxModel instances.
     */
    public boolean canEqual(Object o) {
        return o instanceof AdviceInboxModel;
    }
}
