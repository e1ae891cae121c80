/*
 * Shows one team member's row: name, status icon, organisation, and a combined role and details
 * line. The layout is inflated and chatViewHolderUtils injected at construction, so bindUser can
 * be called straight away. Lines that end up blank are hidden.
 */
package app.editteam

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.chat.ui.BaseActivity
import app.localization.OrganisationNames
import app.localization.RoleNames
import app.ui3.ChatViewHolderUtils
import javax.inject.Inject
import resources.StringProvider
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.UserModel
import uk.co.lanridor.databinding.ViewEditTeamUserBinding

class TeamUserView(context: BaseActivity) : FrameLayout(context) {

    @Inject
    internal lateinit var chatViewHolderUtils: ChatViewHolderUtils
    private val binding: ViewEditTeamUserBinding

    init {
        // The layout is inflated without attaching it, so addView makes it this frame's only
        // child, and the binding then wraps it.
        val view = LayoutInflater.from(context).inflate(R.layout.view_edit_team_user, this, false)

        addView(view)

        binding = ViewEditTeamUserBinding.bind(view)

        // The application context must be a LanriDor, or this cast throws ClassCastException.
        val app = context.applicationContext as LanriDor
        app.remoteConfigurationRepositoryComponent.inject(this)
    }

    fun bindUser(userModel: UserModel, shouldLocalize: Boolean, resourceProvider: StringProvider) {
        val name = userModel.firstName + " " + userModel.lastName
        binding.nameView.text = name

        val availability = userModel.status
        chatViewHolderUtils.bindStatus(availability, binding.statusImage)

        // With localization, a missing hospital name becomes an empty string before it is
        // localized. Without localization, the name can stay null, and the check below hides it.
        val organisationName = if (shouldLocalize) OrganisationNames.localizeOrganisation(userModel.hospital?.name.orEmpty(), resourceProvider) else userModel.hospital?.name
        binding.organisationView.text = organisationName

        if (organisationName == null || organisationName.isBlank()) {
            binding.organisationView.visibility = View.GONE
        }

        // A speciality counts only if its own speciality text is non-empty; otherwise details
        // falls back to biography.
        val speciality = userModel.speciality?.takeIf { it.speciality?.isNotEmpty() == true }
        val details : String = speciality?.specialityFormatted(shouldLocalize, resourceProvider) ?: userModel.biography

        val role = if (shouldLocalize) {
            RoleNames.localizeRole(userModel.role?.description.orEmpty(), resourceProvider)
        } else {
            userModel.role?.description
        }

        val roleAndDetails: String

        // For role Nurse and details Cardiology, both are joined through the
        // format_string_one_comma_string_two resource. An empty role gives the details alone, and
        // every other case gives the role or an empty string.
        if (role?.isNotEmpty() == true && details.isNotEmpty()) {
            roleAndDetails = context.getString(R.string.format_string_one_comma_string_two, role, details)

        } else if (role?.isEmpty() == true) {
            roleAndDetails = details

        } else {
            roleAndDetails = role.orEmpty()
        }

        binding.roleSpecialityView.text = roleAndDetails

        if (roleAndDetails.isBlank()) {
            binding.roleSpecialityView.visibility = View.GONE
        }
    }
}
