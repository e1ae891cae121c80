/*
 * Holds one advice conversation for the inbox: the shared conversation fields from
 * BaseConversationModel plus the advice record id, the public team id and the requestor. It is
 * built either from a MimConversation with explicit ids, or by merging an AdviceInboxModel onto an
 * already built PartialGroupConversationModel. Equality and hashing are written by hand so that
 * equals also checks the draft flag, which the parent leaves out.
 */
package uk.co.lanridor.data.model.ui.chat.inbox;

import com.ixtalia.utils.common.Formatter;

import java.util.Objects;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;
import uk.co.lanridor.zaldemex.model.MimConversation;

@Data
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class AdviceConversationModel extends BaseConversationModel {

    private long id;
    private Long publicTeamId;
    private Long requestorId;
    private String requestorName;

    public AdviceConversationModel(long id,
                                   long publicTeamId,
                                   String title,
                                   MimConversation mimConversation,
                                   Long requestorId,
                                   String requestorName,
                                   Boolean containsDraftMessage) {
        // The parent derives mimConversationId, lastMessage and the draft flag from
        // mimConversation by calling its methods, so mimConversation must not be null.
        super(mimConversation, title);
        this.id = id;
        this.publicTeamId = publicTeamId;
        this.requestorId = requestorId;
        this.requestorName = requestorName;
        this.containsDraftMessage = containsDraftMessage;
    }

    @Override
    public boolean canEqual(Object o) {
        return o instanceof AdviceConversationModel;
    }

    // containsDraftMessage takes part in equals but not in hashCode
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdviceConversationModel)) {
            return false;
        }
        AdviceConversationModel other = (AdviceConversationModel) o;
        // Asking the other object as well lets a subclass that narrows canEqual refuse equality,
        // so a.equals(b) and b.equals(a) give the same answer.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (getId() != other.getId()) {
            return false;
        }
        if (!Objects.equals(getPublicTeamId(), other.getPublicTeamId())) {
            return false;
        }
        if (!Objects.equals(getRequestorId(), other.getRequestorId())) {
            return false;
        }
        if (containsDraftMessage() != other.containsDraftMessage()) {
            return false;
        }
        return Objects.equals(getRequestorName(), other.getRequestorName());
    }

    @Override
    public int hashCode() {
        int result = 59 + super.hashCode();
        long id = getId();
        // Folds the 64-bit id into an int by xoring its high and low halves; for id 5 the high
        // half is 0, so this term is 5.
        result = result * 59 + (int) (id ^ (id >>> 32));
        Long publicTeamId = getPublicTeamId();
        // A null boxed id adds the constant 43 instead of its hash, so null fields still give a
        // stable result.
        result = result * 59 + (publicTeamId == null ? 43 : publicTeamId.hashCode());
        Long requestorId = getRequestorId();
        result = result * 59 + (requestorId == null ? 43 : requestorId.hashCode());
        String requestorName = getRequestorName();
        return result * 59 + (requestorName == null ? 43 : requestorName.hashCode());
    }

    @Override
    public AdviceConversationModel deepCopy() {
        // Copies field by field through the private no-arg constructor; lastMessage is assigned by
        // reference, so the copy and this object share one ConversationLastMessageModel.
        AdviceConversationModel copy = new AdviceConversationModel();

        copy.id = this.id;
        copy.publicTeamId = this.publicTeamId;
        copy.title = this.title;
        copy.requestorId = this.requestorId;
        copy.requestorName = this.requestorName;
        copy.mimConversationId = this.mimConversationId;
        copy.title = this.title;
        copy.lastMessage = this.lastMessage;
        copy.containsDraftMessage = this.containsDraftMessage;

        return copy;
    }

    public AdviceConversationModel(AdviceInboxModel inbox, PartialGroupConversationModel model) {
        // The implicit no-arg super constructor runs first, then the conversation fields are taken
        // from model; the title that model brings is replaced two lines below by the team name.
        super.update(model);
        this.id = inbox.getId();
        this.title = inbox.getTeam().getName();
        this.publicTeamId = inbox.getTeam().getId();
        this.requestorId = inbox.getRequestor().getId();
        this.requestorName = Formatter.formatName(inbox.getRequestor().getFirstName(), inbox.getRequestor().getLastName());
    }
}
