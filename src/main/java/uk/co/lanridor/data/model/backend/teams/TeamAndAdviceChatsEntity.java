/*
 * Backend payload that groups teams, forums and advice inbox conversations; toModel turns it into
 * the UI inbox model.
 */
package uk.co.lanridor.data.model.backend.teams;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class TeamAndAdviceChatsEntity {

    private List<TeamEntity> teams;
    /**
     * Left out of the Lombok-generated equals and hashCode, so two payloads that differ only in
     * forums compare equal.
     */
    @EqualsAndHashCode.Exclude
    private List<TeamEntity> forums;
    private List<AdviceInboxEntity> advice_conversations;

    /** The teams and advice chats as their model (TeamAndAdviceChatsModel.from). */
    public uk.co.lanridor.data.model.ui.chat.inbox.TeamAndAdviceChatsModel toModel() {
        return uk.co.lanridor.data.model.ui.chat.inbox.TeamAndAdviceChatsModel.from(this);
    }
}
