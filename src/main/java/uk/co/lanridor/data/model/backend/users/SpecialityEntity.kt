/*
 * Backend speciality record in which Gson maps the JSON key name onto speciality; from copies a UI
 * SpecialityModel field by field.
 */
package uk.co.lanridor.data.model.backend.users

import com.google.gson.annotations.SerializedName
import uk.co.lanridor.data.model.ui.SpecialityModel

data class SpecialityEntity(
    @SerializedName("id") val id: Long?,
    @SerializedName("group") val group: String?,
    @SerializedName("name") val speciality: String?
) {
    companion object {
        @JvmStatic
        fun from(specialityModel: SpecialityModel?): SpecialityEntity? {
            // Null input returns null, so optional specialities pass through unchanged.
            specialityModel ?: return null

            return SpecialityEntity(
                specialityModel.id,
                specialityModel.group,
                specialityModel.speciality
            )
        }
    }
}
