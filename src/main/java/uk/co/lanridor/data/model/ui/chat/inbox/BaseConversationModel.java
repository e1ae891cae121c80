/*
 * Shared state for inbox conversations: the conversation id, the title, a last-message summary and
 * a flag telling whether a non-blank draft exists. Subclasses supply deepCopy, update merges
 * another model's fields into this one, and ConversationByDateComparator orders conversations for
 * display. The draft flag is kept out of the generated equals, hashCode and toString and has
 * hand-written accessors instead.
 */
package uk.co.lanridor.data.model.ui.chat.inbox;

import com.ixtalia.domain.common.BaseModel;

import java.util.Comparator;
import java.util.Date;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import uk.co.lanridor.zaldemex.model.MimConversation;

@Data
@NoArgsConstructor
public abstract class BaseConversationModel extends BaseModel {

    protected String mimConversationId;
    protected String title;
    protected ConversationLastMessageModel lastMessage;
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    protected boolean containsDraftMessage;

    public BaseConversationModel(MimConversation mimConversation, String title) {
        this.mimConversationId = mimConversation.getId();
        this.title = title;
        this.lastMessage = new ConversationLastMessageModel(mimConversation);
        this.containsDraftMessage = doesConversationContainDraftMessage(mimConversation.getDraft());
    }

    /**
     * Steps through the string by code point, so surrogate pairs are skipped whole, and returns
     * true at the first non-whitespace character; null, an empty string or only spaces and
     * newlines give false, while " hi" gives true at index 1. A non-breaking space is not
     * whitespace to Character.isWhitespace, so it counts as draft content.
     */
    private boolean doesConversationContainDraftMessage(String draftMessage) {
        if (draftMessage != null) {
            int i = 0;
            while (i < draftMessage.length()) {
                int c = Character.codePointAt(draftMessage, i);
                if (!Character.isWhitespace(c)) {
                    return true;
                }
                i += Character.charCount(c);
            }
        }

        return false;
    }

    public boolean canEqual(Object o) {
        return o instanceof BaseConversationModel;
    }

    public boolean containsDraftMessage() {
        return containsDraftMessage;
    }

    public void setDraftMessage(boolean containsDraftMessage) {
        this.containsDraftMessage = containsDraftMessage;
    }

    public abstract BaseConversationModel deepCopy();

    public void update(BaseConversationModel model) {
        this.mimConversationId = model.mimConversationId;
        this.title = model.title;
        // Assigns the reference, so both models then share one ConversationLastMessageModel.
        this.lastMessage = model.lastMessage;
        this.containsDraftMessage = model.containsDraftMessage;
    }

    public void setDraftMessage(String draftMessage) {
        containsDraftMessage = doesConversationContainDraftMessage(draftMessage);
    }

    public static class ConversationByDateComparator implements Comparator<BaseConversationModel> {

        @Override
        public int compare(BaseConversationModel item1, BaseConversationModel item2) {
            // A missing send time becomes the latest possible date, so such conversations sort
            // ahead of dated ones.
            Date date1 = item1.getLastMessage().getSentAt() == null ? new Date(Long.MAX_VALUE) : item1.getLastMessage().getSentAt();
            Date date2 = item2.getLastMessage().getSentAt() == null ? new Date(Long.MAX_VALUE) : item2.getLastMessage().getSentAt();

            // Negated so newer dates come first: 10:00 against 11:00 compares as -1 and becomes 1,
            // which places the 11:00 conversation earlier. Equal dates fall back to a
            // case-insensitive title order, with null titles treated as empty.
            int eval = -(date1.compareTo(date2));
            if (eval == 0) {
                String name1 = item1.getTitle() != null ? item1.getTitle() : "";
                String name2 = item2.getTitle() != null ? item2.getTitle() : "";

                return name1.compareToIgnoreCase(name2);
            }
            return eval;
        }
    }
}
