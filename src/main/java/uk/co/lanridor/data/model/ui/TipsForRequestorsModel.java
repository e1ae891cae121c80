package uk.co.lanridor.data.model.ui;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 *
 * Chat entry holding tips for requestors of a public team.
 *
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = false)
@AllArgsConstructor
public class TipsForRequestorsModel extends BaseChatEntryModel {
    /**
     * Equality covers only these three fields and skips any base chat entry state.
     */
    private String tips;
    private String publicTeamName;
    private Integer avatar;

    public boolean canEqual(Object o) {
        return o instanceof TipsForRequestorsModel;
    }
}
