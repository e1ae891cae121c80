/*
 * Pairs a GroupChat implementation, such as AdviceEntity, with its GroupChatType; both are set by
 * the one constructor.
 */
package uk.co.lanridor.data.model.backend.teams;

import com.ixtalia.api.common.model.GroupChat;

import lombok.Data;
import uk.co.lanridor.data.model.ui.GroupChatType;

@Data
public class GroupChatEntity {
    private GroupChatType type;
    private GroupChat entity;

    public GroupChatEntity(final GroupChatType pType, final GroupChat pEntity) {
        type = pType;
        entity = pEntity;
    }
}
