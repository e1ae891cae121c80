/*
 * Builds the row model for an archived advice conversation, shaped for the current user's point of
 * view. The static from method copies identifiers from the entity and formats the resolver's and
 * requestor's names. It takes the acceptance time from the entity's last modification time, then
 * picks a title that depends on whether the current user made the request.
 */
package uk.co.lanridor.data.model.ui.ixnevio;

import com.ixtalia.domain.common.BaseModel;
import com.ixtalia.utils.common.Formatter;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import uk.co.lanridor.data.model.backend.teams.AdviceEntity;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class ArchivedAdviceConversationModel extends BaseModel {

    protected String title;
    private Long telneRixId;
    private Long publicTeamId;
    private String mimConversationId;
    private Long requestorId;
    private List<Long> userIds;
    /**
     * Lombok names the accessors of this boolean field isUserRequestor and setUserRequestor, which
     * is why from calls setUserRequestor.
     */
    private boolean isUserRequestor;
    private String resolverName;
    private String requestorName;
    private Date acceptedAt;

    public static ArchivedAdviceConversationModel from(AdviceEntity adviceEntity,
                                                       long currentUserId) {
        if (adviceEntity == null) {
            return null;
        } else {
            ArchivedAdviceConversationModel archivedAdviceConversationModel =
                    new ArchivedAdviceConversationModel();
            archivedAdviceConversationModel.setTelneRixId(adviceEntity.getId());
            archivedAdviceConversationModel.setRequestorId(adviceEntity.getRequestor_id());
            archivedAdviceConversationModel.setPublicTeamId(adviceEntity.getTeam_id());
            archivedAdviceConversationModel.setMimConversationId(adviceEntity.getMim_id());
            // The entity's modified_at is used as the acceptance moment, and the Date constructor
            // reads it as milliseconds since the epoch.
            archivedAdviceConversationModel.setAcceptedAt(new Date(adviceEntity.getModified_at()));
            archivedAdviceConversationModel.setUserRequestor(
                    currentUserId == adviceEntity.getRequestor_id());
            archivedAdviceConversationModel.setUserIds(adviceEntity.getUser_ids());
            archivedAdviceConversationModel.setResolverName(
                    Formatter.formatName(adviceEntity.getResolver().getFirstName(),
                            adviceEntity.getResolver().getLastName()));
            archivedAdviceConversationModel.setRequestorName(
                    Formatter.formatName(adviceEntity.getRequestor().getFirstName(),
                            adviceEntity.getRequestor().getLastName()));
            // Relies on requestorName being set above: with current user 7 and requestor 7 the
            // title is the team name, while user 9 sees the requestor's formatted name.
            if (archivedAdviceConversationModel.isUserRequestor()) {
                archivedAdviceConversationModel.setTitle(adviceEntity.getTeam().getName());
            } else {
                archivedAdviceConversationModel.setTitle(
                        archivedAdviceConversationModel.getRequestorName());
            }
            return archivedAdviceConversationModel;
        }
    }
}
