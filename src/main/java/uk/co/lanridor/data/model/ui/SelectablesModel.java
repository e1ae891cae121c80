/*
 * Pairs a list of all BaseModel results with a selected list; Lombok generates accessors, equality
 * and an all-fields constructor.
 */
package uk.co.lanridor.data.model.ui;

import com.ixtalia.domain.common.BaseModel;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class SelectablesModel {
    private List<BaseModel> allResults;
    private List<BaseModel> selected;

    public boolean canEqual(Object o) {
        return o instanceof SelectablesModel;
    }
}
