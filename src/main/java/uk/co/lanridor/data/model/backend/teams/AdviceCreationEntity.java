/*
 * Lombok data holder for a created advice's ids; toModel passes this whole object to
 * AdviceCreationModel.from, so the conversion rules live there.
 */
package uk.co.lanridor.data.model.backend.teams;

import java.util.List;

import lombok.Data;

@Data
public class AdviceCreationEntity {
    private Long id;
    private List<Long> user_ids;
    private String mim_id;
    private Integer requestor_id;

    /** The created advice as its model (AdviceCreationModel.from). */
    public uk.co.lanridor.data.model.ui.chat.advice.AdviceCreationModel toModel() {
        return uk.co.lanridor.data.model.ui.chat.advice.AdviceCreationModel.from(this);
    }
}
