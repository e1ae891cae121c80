/*
 * Serializable UI copy of a team's public details, built from a PublicTeamDetailsEntity by from(),
 * which copies each field through its matching setter.
 */
package uk.co.lanridor.data.model.ui;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import uk.co.lanridor.data.model.backend.teams.PublicTeamDetailsEntity;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PublicTeamDetailsModel implements Serializable {
    private boolean enabled;
    private String keywordsInput;
    private String tips;
    private int resolvedIssues;
    private int averageResponseTime;
    private HospitalModel hospital;

    public boolean canEqual(Object o) {
        return o instanceof PublicTeamDetailsModel;
    }

    /**
     * Returns null for a null entity; otherwise maps the entity's snake_case getters one-to-one
     * onto the camelCase fields, with resolvedIssues and averageResponseTime stored as ints.
     */
    public static PublicTeamDetailsModel from(PublicTeamDetailsEntity entity) {
        if (entity == null) return null;
        PublicTeamDetailsModel model = new PublicTeamDetailsModel();

        model.setEnabled(entity.isEnabled());
        model.setKeywordsInput(entity.getKeywords_input());
        model.setTips(entity.getTips());
        model.setResolvedIssues(entity.getResolved_issues());
        model.setAverageResponseTime(entity.getAverage_response_time());
        // The hospital is converted through HospitalModel.from rather than kept as an entity.
        model.setHospital(HospitalModel.from(entity.getHospital()));

        return model;
    }
}
