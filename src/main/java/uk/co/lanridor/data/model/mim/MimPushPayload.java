/*
 * Push payload that carries one jid string, with Lombok accessors and constructors.
 */
package uk.co.lanridor.data.model.mim;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MimPushPayload {

    private String jid;
}
