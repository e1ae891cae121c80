/*
 * Models a speciality with its group, and renders it as display text.
 */
package app.model

import app.localization.SpecialtyNames
import java.io.Serializable
import app.resources.StringProvider

data class SpecialityUIM (
    val id: Long,
    val group: String,
    val speciality: String
): Serializable {

    /**
     * The full form localizes only the speciality via SpecialtyNames; otherwise group "Surgery"
     * and speciality "Cardiac" give "Surgery: Cardiac".
     */
    fun format(fullDescription: Boolean, resourceProvider: StringProvider) =
        if (fullDescription) SpecialtyNames.localizeSpecialty(speciality, resourceProvider) else "$group: $speciality"
}
