/*
 * Inbox-row holder pairing an advice id and mim_id with slim team and requestor views. Its only
 * constructor takes all four values, so Lombok adds no no-arg constructor.
 */
package uk.co.lanridor.data.model.backend.teams;

import lombok.Data;

@Data
public class AdviceInboxEntity {
    private Long id;
    private String mim_id;
    private AdviceTeamInboxEntity team;
    private AdviceRequestorInboxEntity requestor;

    public AdviceInboxEntity(
            final Long pId,
            final String pMimId,
            final AdviceTeamInboxEntity pTeam,
            final AdviceRequestorInboxEntity pRequestor
    ) {
        id = pId;
        mim_id = pMimId;
        team = pTeam;
        requestor = pRequestor;
    }
}
