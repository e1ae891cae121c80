/*
 * Result holder for a card reassignment: the CardModel, an accessible flag and a token, with
 * Lombok-generated accessors and constructor.
 */
package uk.co.lanridor.data.model.ui;

import com.ixtalia.api.common.model.card.CardModel;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ReassignResultCardModel {
    private CardModel cardModel;
    private boolean accessible;
    private String token;

    public boolean canEqual(Object o) {
        return o instanceof ReassignResultCardModel;
    }
}
