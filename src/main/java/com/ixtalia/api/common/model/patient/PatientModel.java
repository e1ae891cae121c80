/*
 * Holds a patient with a Date birth date and camelCase fields, built from a PatientEntity by
 * from() or duplicated by the copy constructor. Lombok supplies the accessors, equality, toString
 * and the no-argument and all-argument constructors. It adds helpers that format a display name
 * and a ward and bed label.
 */
package com.ixtalia.api.common.model.patient;

import androidx.annotation.Keep;

import com.ixtalia.api.common.model.enums.Gender;
import com.ixtalia.api.common.model.ward.WardModel;
import com.ixtalia.domain.common.BaseModel;
import com.ixtalia.utils.common.Formatter;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.val;

@Getter
@Setter
@Keep
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class PatientModel extends BaseModel implements Serializable {
    public static PatientModel from(PatientEntity patient) {
        if (patient == null) {
            return null;
        }

        val patientModel = new PatientModel();

        // The entity's boxed id is unboxed into the primitive id, so the entity must carry a
        // non-null id or this line throws NullPointerException.
        patientModel.setId(patient.getId());
        patientModel.setFirstName(patient.getFirst_name());
        patientModel.setLastName(patient.getLast_name());
        patientModel.setDob(Formatter.INSTANCE.parseNormalizedPatientDob(patient.getDob()));
        patientModel.setGender(patient.getGender());
        patientModel.setHospitalId(patient.getHospital_id());
        patientModel.setPatientIdentificator(patient.getPatient_identificator());
        // The ward id is taken as stored, so an entity built from a model with no ward yields
        // WARD_NONE (-1) here, not null.
        patientModel.setWardId(patient.getWard_id());
        // A null or empty bed becomes "", so a model built here never holds a null bed.
        patientModel.setBed((patient.getBed() != null && !patient.getBed().isEmpty()) ? patient.getBed() : "");
        patientModel.setOverview(patient.getOverview());
        patientModel.setImagesCount(patient.getImages_count());
        patientModel.setWard(WardModel.from(patient.getWard()));
        patientModel.setAssignee(patient.getAssignee());

        return patientModel;
    }

    public PatientModel(PatientModel patientModel) {
        id = patientModel.id;
        firstName = patientModel.firstName;
        lastName = patientModel.lastName;
        // Date is mutable, so it is copied into a new instance; sharing it would let a change to
        // one model's dob alter the other.
        dob = patientModel.dob != null ? new Date(patientModel.dob.getTime()) : null;
        gender = patientModel.gender;
        hospitalId = patientModel.hospitalId;
        patientIdentificator = patientModel.patientIdentificator;
        wardId = patientModel.wardId;
        bed = patientModel.bed;
        overview = patientModel.overview;
        imagesCount = patientModel.imagesCount;
        assignee = patientModel.assignee;
    }

    public static final long UNKNOWN_PATIENT_ID = -1;

    private long id;
    private String firstName;
    private String lastName;
    private Date dob;
    private Gender gender;
    private Long hospitalId;
    private String patientIdentificator;
    private Long wardId;
    private String bed;
    /**
     * Starts as "" for models made with the no-argument constructor; from() overwrites it with
     * whatever the entity holds, including null.
     */
    private String overview = "";
    private int imagesCount;
    private String assignee;
    private WardModel ward;

    public String getDisplayName() {
        return Formatter.formatName(firstName, lastName);
    }

    // Builds "<ward> <bed label> <bed number>", leaving out the parts that are empty.
    public static String getDisplayWardBed(final String strBed, final String strWard, final String strBedNumber) {
        final StringBuilder stringBuilder = new StringBuilder();

        // Example: strWard "ICU", strBed "Bed", strBedNumber "4" gives "ICU Bed 4". With no bed
        // number the result is only "ICU", and with no ward it is "Bed 4". The space after the
        // ward is added only when a bed part follows, so there is no trailing space.
        if (strWard != null && !strWard.isEmpty()) {
            stringBuilder.append(strWard);

            if (strBedNumber != null && !strBedNumber.isEmpty()) {
                stringBuilder.append(" ");
            }
        }

        if (strBedNumber != null && !strBedNumber.isEmpty()) {
            stringBuilder.append(strBed).append(" ").append(strBedNumber);
        }

        return stringBuilder.toString();
    }
}
