/*
 * Value object pairing a change event type with the id of the last unread message, with field-wise
 * equals, a hash and a readable toString.
 */
package app.chat.presenter;

import java.util.Objects;

import text.Strings;
import uk.co.lanridor.zaldemex.MimChangeEvent;

public final class ChangeHandlerResponse {
    public final MimChangeEvent.EventType eventType;
    public final String lastUnreadMessageId;

    public ChangeHandlerResponse(MimChangeEvent.EventType eventType, String lastUnreadMessageId) {
        this.eventType = eventType;
        this.lastUnreadMessageId = lastUnreadMessageId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof also rejects null, so no separate null check is needed.
        if (!(obj instanceof ChangeHandlerResponse)) {
            return false;
        }
        ChangeHandlerResponse changeHandlerResponse = (ChangeHandlerResponse) obj;
        // Objects.equals treats two null fields as equal.
        return Objects.equals(this.eventType, changeHandlerResponse.eventType) && Objects.equals(this.lastUnreadMessageId, changeHandlerResponse.lastUnreadMessageId);
    }

    @Override
    public final int hashCode() {
        MimChangeEvent.EventType eventType = this.eventType;
        // Each field contributes 43 when null; with both null the hash is (43 + 59) * 59 + 43 =
        // 6061.
        int hashCode = ((eventType == null ? 43 : eventType.hashCode()) + 59) * 59;
        String str = this.lastUnreadMessageId;
        return hashCode + (str == null ? 43 : str.hashCode());
    }

    @Override
    public final String toString() {
        return Strings.appendToString(new StringBuilder("MimChangeHandler.ResponseValue(eventType=").append(this.eventType)
                .append(", lastUnreadMessageId="), this.lastUnreadMessageId, ")");
    }
}
