/*
 * Holds a patient in snake_case field form and converts to and from PatientModel. from() builds an
 * entity from a model, and to() hands the reverse back to PatientModel.from. Lombok's @Data
 * generates the setters used in from(), and Lombok also supplies both constructors.
 */
package com.ixtalia.api.common.model.patient;

import androidx.annotation.Keep;

import com.ixtalia.api.common.model.enums.Gender;
import com.ixtalia.api.common.model.ward.WardEntity;
import com.ixtalia.utils.common.Formatter;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.val;

@Keep
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PatientEntity {
    public static PatientEntity from(PatientModel model) {
        if (model == null) {
            return null;
        }

        val patientEntity = new PatientEntity();

        patientEntity.setId(model.getId());
        // The model's Date birth date is turned into the string form by Formatter, and
        // PatientModel.from parses it back with the matching Formatter call.
        patientEntity.setDob(Formatter.INSTANCE.normalizePatientDob(model.getDob()));
        patientEntity.setFirst_name(model.getFirstName());
        patientEntity.setLast_name(model.getLastName());
        patientEntity.setGender(model.getGender());
        // A model with no ward id gets WARD_NONE, so ward_id here is -1 rather than null; the int
        // is widened to long before boxing into Long.
        patientEntity.setWard_id(model.getWardId() != null ? model.getWardId() : PatientEntity.WARD_NONE);
        patientEntity.setHospital_id(model.getHospitalId());
        patientEntity.setPatient_identificator(model.getPatientIdentificator());
        patientEntity.setBed(model.getBed());
        patientEntity.setOverview(model.getOverview());

        // ward, assignee and images_count are not copied from the model and keep their defaults of
        // null, null and 0.
        return patientEntity;
    }

    public static final int WARD_NONE = -1;

    private Long id;
    private String first_name;
    private String last_name;
    private String dob;
    private Gender gender;
    private Long ward_id;
    private Long hospital_id;
    private String patient_identificator;
    private String bed;
    private String overview;
    private WardEntity ward;
    private String assignee;
    private int images_count;

    /** The patient as its model (PatientModel.from). */
    public com.ixtalia.api.common.model.patient.PatientModel to() {
        return com.ixtalia.api.common.model.patient.PatientModel.from(this);
    }
}
