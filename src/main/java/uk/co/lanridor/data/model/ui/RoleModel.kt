/*
 * Maps a backend role entity to a parcelable UI model, converting its id through IdConversions and
 * replacing a null section with empty text.
 */
package uk.co.lanridor.data.model.ui

import android.os.Parcelable

import com.ixtalia.domain.common.BaseModel

import conversions.IdConversions

import java.io.Serializable

import kotlinx.parcelize.Parcelize

import uk.co.lanridor.data.model.backend.users.RoleEntity

@Parcelize
data class RoleModel(
  val id: Long,
  val role: String,
  val description: String,
  val section: String,
) : BaseModel(), Serializable, Parcelable {

  companion object {
    @JvmStatic
    fun from(role: RoleEntity?): RoleModel? {
      // A null entity gives null instead of a model.
      role?.let {
        return RoleModel(
          id = IdConversions.toLongId(role.id),
          role = role.role,
          description = role.description,
          section = role.section ?: ""
        )
      }
      return null
    }
  }
}
