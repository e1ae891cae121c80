/*
 * Converts a backend TeamAndAdviceChatsEntity into a UI model that holds three lists: teams,
 * forums and advice conversations. The static from method maps each entity element through
 * TeamModel.from or AdviceInboxModel.from, then passes the three lists to the Lombok all-args
 * constructor.
 */
package uk.co.lanridor.data.model.ui.chat.inbox;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import uk.co.lanridor.data.model.backend.teams.AdviceInboxEntity;
import uk.co.lanridor.data.model.backend.teams.TeamAndAdviceChatsEntity;
import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.ui.TeamModel;

/**
 * The generated constructor takes its parameters in field declaration order (teams, forums,
 * adviceConversations), and the call in from relies on that order. Equality and hash ignore
 * forums.
 */
@AllArgsConstructor
@EqualsAndHashCode(exclude = "forums")
@ToString
public class TeamAndAdviceChatsModel {

    /**
     * A null list on the entity yields an empty list rather than null, and element order is kept.
     */
    public static TeamAndAdviceChatsModel from(TeamAndAdviceChatsEntity teamAndAdviceChatsEntity) {
        List<TeamModel> teams = new ArrayList<>();
        if (teamAndAdviceChatsEntity.getTeams() != null) {
            for (TeamEntity te : teamAndAdviceChatsEntity.getTeams()) {
                teams.add(TeamModel.from(te));
            }
        }

        List<TeamModel> forums = new ArrayList<>();

        if (teamAndAdviceChatsEntity.getForums() != null) {
            for (TeamEntity te : teamAndAdviceChatsEntity.getForums()) {
                forums.add(TeamModel.from(te));
            }
        }


        List<AdviceInboxModel> adviceInbox = new ArrayList<>();
        if (teamAndAdviceChatsEntity.getAdvice_conversations() != null) {
            for (AdviceInboxEntity en : teamAndAdviceChatsEntity.getAdvice_conversations()) {
                adviceInbox.add(AdviceInboxModel.from(en));
            }
        }

        return new TeamAndAdviceChatsModel(teams, forums, adviceInbox);
    }

    @Getter
    @Setter
    private List<TeamModel> teams;

    @Getter
    @Setter
    private List<TeamModel> forums;

    @Getter
    @Setter
    private List<AdviceInboxModel> adviceConversations;
}
