/*
 * Holds a team's id and display name read from an AdviceTeamInboxEntity; AdviceConversationModel
 * uses them as publicTeamId and as the conversation title.
 */
package uk.co.lanridor.data.model.ui.chat.inbox;

import lombok.AllArgsConstructor;
import lombok.Data;
import uk.co.lanridor.data.model.backend.teams.AdviceTeamInboxEntity;

@Data
@AllArgsConstructor
public class AdviceTeamInboxModel {

    private long id;
    private String name;

    public static AdviceTeamInboxModel from(AdviceTeamInboxEntity entity) {
        return new AdviceTeamInboxModel(entity.getId(), entity.getName());
    }

    public boolean canEqual(Object o) {
        return o instanceof AdviceTeamInboxModel;
    }
}
