/*
 * Lombok data holder for an advice record that implements GroupChat, so it can be wrapped in a
 * GroupChatEntity. It carries ids, two resolution flags, a modified time and the nested team,
 * requestor and resolver entities.
 */
package uk.co.lanridor.data.model.backend.teams;

import com.ixtalia.api.common.model.GroupChat;

import java.util.List;

import lombok.Data;
import uk.co.lanridor.data.model.backend.users.UserEntity;

@Data
public class AdviceEntity implements GroupChat {
    private Long id;
    private Long team_id;
    private List<Long> user_ids;
    private String mim_id;
    private Long requestor_id;
    private Boolean public_team_resolved;
    private Boolean requestor_resolved;
    /**
     * A primitive long, so it reads 0 when never set, unlike the boxed ids.
     */
    private long modified_at;
    private TeamEntity team;
    private UserEntity requestor;
    private UserEntity resolver;

    /** The advice as its model (AdviceModel.from). */
    public uk.co.lanridor.data.model.ui.chat.advice.AdviceModel to() {
        return uk.co.lanridor.data.model.ui.chat.advice.AdviceModel.from(this);
    }
}
