/*
 * Serializable patient identity record; Lombok generates accessors, equality and an all-fields
 * constructor.
 */
package uk.co.lanridor.data.model.ui;

import com.ixtalia.api.common.model.enums.Gender;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class OldChatPatientProfile implements Serializable {
    long id;
    String firstName;
    String lastName;
    Date dob;
    Gender gender;
    String patientIdentifier;

    /**
     * Lombok's generated equals calls this on the other object, limiting equality to instances of
     * this type.
     */
    public boolean canEqual(Object o) {
        return o instanceof OldChatPatientProfile;
    }
}
