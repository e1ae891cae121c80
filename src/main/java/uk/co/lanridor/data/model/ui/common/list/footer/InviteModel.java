/*
 * A BaseModel subtype with no fields of its own, whose toString returns the same fixed text
 * whatever state it inherits.
 */
package uk.co.lanridor.data.model.ui.common.list.footer;

import com.ixtalia.domain.common.BaseModel;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class InviteModel extends BaseModel {
    @Override
    public String toString() {
        return "SearchInviteModel()";
    }
}
