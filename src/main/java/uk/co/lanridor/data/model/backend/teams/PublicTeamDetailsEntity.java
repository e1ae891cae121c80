/*
 * Lombok data holder for a team's public settings and statistics, with a static factory that
 * copies a UI PublicTeamDetailsModel into it.
 */
package uk.co.lanridor.data.model.backend.teams;

import lombok.Data;
import uk.co.lanridor.data.model.backend.hospitals.HospitalEntity;
import uk.co.lanridor.data.model.ui.PublicTeamDetailsModel;

@Data
public class PublicTeamDetailsEntity {
    private boolean enabled;
    private String keywords_input;
    private String tips;
    /**
     * Primitive ints, so both counts read 0 until set.
     */
    private int resolved_issues;
    private int average_response_time;
    private HospitalEntity hospital;

    public static PublicTeamDetailsEntity from(PublicTeamDetailsModel model) {
        // A null model gives back null.
        if (model == null) { return null; }

        PublicTeamDetailsEntity entity = new PublicTeamDetailsEntity();
        entity.setEnabled(model.isEnabled());
        entity.setKeywords_input(model.getKeywordsInput());
        entity.setTips(model.getTips());
        entity.setResolved_issues(model.getResolvedIssues());
        entity.setAverage_response_time(model.getAverageResponseTime());
        // hospital is not copied, so it stays null on the returned entity until a caller sets it.
        return entity;
    }
}
