/*
 * Chat entry carrying a user's name, and equality compares only that name.
 */
package uk.co.lanridor.data.model.ui;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class UserUnavailableHintModel extends BaseChatEntryModel {
    private String name;

    public UserUnavailableHintModel(String name) {
        this.name = name;
    }

    public boolean canEqual(Object o) {
        return o instanceof UserUnavailableHintModel;
    }
}
