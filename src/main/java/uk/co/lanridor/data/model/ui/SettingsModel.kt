/*
 * Holds the user's four notification toggles for the UI, each defaulting to false, and maps them
 * from the backend settings entity, where team unassignment is called dischargement.
 */
package uk.co.lanridor.data.model.ui

import com.ixtalia.domain.common.BaseModel

import java.io.Serializable

import uk.co.lanridor.data.model.backend.users.SettingsEntity

data class SettingsModel(
  val teamAssigned: Boolean = false,
  val teamUnassigned: Boolean = false,
  val cardAssigned: Boolean = false,
  val adviceResolution: Boolean = false,
) : BaseModel(), Serializable {

  companion object {
    @JvmStatic
    fun from(settings: SettingsEntity?): SettingsModel? {
      // Returns null for a null entity; otherwise each flag is copied one to one.
      settings?.let {
        return SettingsModel(
          teamAssigned = settings.teamAssignmentNotifications,
          teamUnassigned = settings.teamDischargementNotifications,
          cardAssigned = settings.cardAssignmentNotifications,
          adviceResolution = settings.adviceConversationResolutionNotifications ,
        )
      }
      return null
    }
  }
}
