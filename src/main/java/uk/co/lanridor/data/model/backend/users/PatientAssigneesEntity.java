/*
 * Pairs two lists of Assignable items, results and selected, with Lombok accessors and both
 * constructors.
 */
package uk.co.lanridor.data.model.backend.users;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import uk.co.lanridor.data.model.backend.common.Assignable;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PatientAssigneesEntity {

    private List<Assignable> results;
    private List<Assignable> selected;
}
