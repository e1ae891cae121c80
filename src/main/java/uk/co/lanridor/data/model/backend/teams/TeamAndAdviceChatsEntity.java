package uk.co.lanridor.data.model.backend.teams;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class TeamAndAdviceChatsEntity {

    private List<TeamEntity> teams;
    /**
     * Forums are left out of equals and hashCode, so instances differing only in forums compare
     * equal.
     */
    @EqualsAndHashCode.Exclude
    private List<TeamEntity> forums;
    private List<AdviceInboxEntity> advice_conversations;
}
