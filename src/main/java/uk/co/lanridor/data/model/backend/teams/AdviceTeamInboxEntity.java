/*
 * Slim team view for advice inbox rows, holding a primitive id and name.
 */
package uk.co.lanridor.data.model.backend.teams;

import lombok.Data;

@Data
public class AdviceTeamInboxEntity {
    private long id;
    private String name;

    public AdviceTeamInboxEntity(
            final long pId,
            final String pName
    ) {
        id = pId;
        name = pName;
    }
}
