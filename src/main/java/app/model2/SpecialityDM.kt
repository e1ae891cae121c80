/*
 * Speciality record whose defaults of id -1 and empty strings let UserDM build SpecialityDM().
 */
package app.model2

data class SpecialityDM(
    val id: Long = -1,
    val group: String = "",
    val speciality: String = ""
)
