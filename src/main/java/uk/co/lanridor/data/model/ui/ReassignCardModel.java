/*
 * Holds lists of TeamModel and UserModel for a card reassignment; Lombok supplies accessors,
 * equality and an all-fields constructor.
 */
package uk.co.lanridor.data.model.ui;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ReassignCardModel {
    List<TeamModel> teams;
    List<UserModel> users;

    public boolean canEqual(Object o) {
        return o instanceof ReassignCardModel;
    }
}
