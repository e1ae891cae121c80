package patients

/** A patient as the patient use cases hand it back. */
typealias PatientDM = com.ixtalia.api.common.model.patient.PatientModel
