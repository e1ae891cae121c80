/*
 * Holds one patient record as immutable values with snake_case property names, and has no mapping,
 * conversion or validation logic of its own.
 */
package uk.co.lanridor.data.model.backend.patients

data class Patient(val bed: String,
                   val dob: String,
                   val first_name: String,
                   val gender: String,
                   val hospital_id: Long,
                   val id: Long,
                   val images_count: Int,
                   val last_name: String,
                   val overview: String,
                   val patient_identificator: String,
                   val ward_id: Long)
