package app.chat.advice;

import java.util.List;

import uk.co.lanridor.data.model.ui.BaseChatEntryModel;

/**
 * A direct chat's advice state: whether advice is on, and the chat entry it is about (chosen from
 * entries, the chat's list).
 */
public class AdviceState {
    public boolean enabled;
    public BaseChatEntryModel selectedEntry;
    public final List<BaseChatEntryModel> entries;

    public AdviceState(List<BaseChatEntryModel> entries) {
        this.entries = entries;
    }
}
