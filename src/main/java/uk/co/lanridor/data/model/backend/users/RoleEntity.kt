/*
 * Backend role entity with Gson key mappings, and its companion converts a nullable UI RoleModel
 * field for field.
 */
package uk.co.lanridor.data.model.backend.users

import com.google.gson.annotations.SerializedName
import uk.co.lanridor.data.model.ui.RoleModel

data class RoleEntity(
    @SerializedName("id") val id: Long?,
    @SerializedName("role") val role: String,
    @SerializedName("description") val description: String,
    @SerializedName("section") val section: String?
) {
    companion object {
        @JvmStatic
        fun from(roleModel: RoleModel?): RoleEntity? {
            // Null input gives null output, so callers must handle the case of no role.
            return roleModel?.let {
                RoleEntity(it.id, it.role, it.description, it.section)
            }
        }
    }
}
