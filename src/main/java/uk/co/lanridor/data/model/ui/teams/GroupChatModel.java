/*
 * Turns a GroupChatEntity into a UI pair of its GroupChatType and a BaseModel converted from the
 * GroupChat the entity wraps. The public from reads the entity's type and payload and hands both
 * to the private overload. That overload casts the payload to the concrete class that matches the
 * type and calls that class's own mapper.
 */
package uk.co.lanridor.data.model.ui.teams;

import com.ixtalia.api.common.model.GroupChat;
import com.ixtalia.api.common.model.PagerConversationAM;
import com.ixtalia.domain.common.BaseModel;

import lombok.AllArgsConstructor;
import lombok.Data;

import uk.co.lanridor.data.model.backend.teams.AdviceEntity;
import uk.co.lanridor.data.model.backend.teams.GroupChatEntity;
import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.ui.GroupChatType;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.ui.chat.advice.AdviceModel;
import uk.co.lanridor.data.pagers.remote.PagersMappersKt;

@AllArgsConstructor
@Data
public class GroupChatModel {
    private GroupChatType type;
    private BaseModel model;

    public static GroupChatModel from(GroupChatEntity entity) {
        // A null entity yields null rather than a model with empty fields.
        if (entity == null) return null;

        return new GroupChatModel(entity.getType(), from(entity.getEntity(), entity.getType()));
    }

    private static BaseModel from(GroupChat groupChat, GroupChatType type) {
        if (groupChat == null) return null;

        // The cast follows the type tag alone, so a payload whose class disagrees with its tag
        // throws ClassCastException. A null type with a non-null payload throws
        // NullPointerException at the switch.
        switch (type) {
            case TEAM:
                return TeamModel.from((TeamEntity) groupChat);
            case ADVICE_CONVERSATION:
                return AdviceModel.from((AdviceEntity) groupChat);
            case PAGER_CONVERSATION:
                return PagersMappersKt.toDM((PagerConversationAM) groupChat);
            // UNKNOWN is not an error: the outer model is still built, with a null inner model.
            case UNKNOWN:
                return null;
            // Reached only by a GroupChatType constant that none of the cases above lists.
            default:
                throw new IllegalStateException("Unexpected type: " + type);
        }
    }

}
