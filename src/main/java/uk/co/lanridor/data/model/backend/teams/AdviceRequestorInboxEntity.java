/*
 * Slim requestor view for advice inbox rows, holding a primitive id and name parts, built by the
 * three-argument constructor or changed through Lombok setters.
 */
package uk.co.lanridor.data.model.backend.teams;

import lombok.Data;

@Data
public class AdviceRequestorInboxEntity {
    private long id;
    private String first_name;
    private String last_name;

    public AdviceRequestorInboxEntity(
            final long pId,
            final String pFirstName,
            final String pLastName
    ) {
        id = pId;
        first_name = pFirstName;
        last_name = pLastName;
    }
}
