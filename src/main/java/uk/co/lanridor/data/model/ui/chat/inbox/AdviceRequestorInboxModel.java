/*
 * Holds an advice requestor's id and first and last names for the inbox; Lombok generates the
 * accessors, equality and the all-arguments constructor that from() fills.
 */
package uk.co.lanridor.data.model.ui.chat.inbox;

import lombok.AllArgsConstructor;
import lombok.Data;
import uk.co.lanridor.data.model.backend.teams.AdviceRequestorInboxEntity;

@Data
@AllArgsConstructor
public class AdviceRequestorInboxModel {

    private long id;
    private String firstName;
    private String lastName;

    /**
     * There is no null check here, so a null entity throws NullPointerException.
     */
    public static AdviceRequestorInboxModel from(AdviceRequestorInboxEntity entity) {
        return new AdviceRequestorInboxModel(entity.getId(), entity.getFirst_name(), entity.getLast_name());
    }

    /**
     * Lombok's generated equals calls canEqual, so any instance of this type or a subclass passes
     * this check.
     */
    public boolean canEqual(Object o) {
        return o instanceof AdviceRequestorInboxModel;
    }
}
