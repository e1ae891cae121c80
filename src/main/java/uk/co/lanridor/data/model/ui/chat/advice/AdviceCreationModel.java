/*
 * Holds the identifiers of a newly created advice conversation in a serializable UI model, built
 * from its backend entity through the static from method.
 */
package uk.co.lanridor.data.model.ui.chat.advice;

import com.ixtalia.domain.common.BaseModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import uk.co.lanridor.data.model.backend.teams.AdviceCreationEntity;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
@NoArgsConstructor
public class AdviceCreationModel extends BaseModel implements Serializable {

    private long id;
    private String mimConversationId;

    private List<Long> userIds;

    public AdviceCreationModel(long id, String mimConversationId, List<Long> userIds) {
        this.id = id;
        this.mimConversationId = mimConversationId;
        this.userIds = userIds;
    }

    /**
     * Null in gives null out; otherwise the entity's id, mim_id and user_ids go straight into the
     * constructor, and the list is stored as given rather than copied.
     */
    public static AdviceCreationModel from(AdviceCreationEntity adviceCreationEntity) {
        if (adviceCreationEntity == null) {
            return null;
        } else {
            return new AdviceCreationModel(adviceCreationEntity.getId(),
                    adviceCreationEntity.getMim_id(), adviceCreationEntity.getUser_ids());
        }
    }
}
