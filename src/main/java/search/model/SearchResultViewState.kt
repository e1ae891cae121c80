/*
 * Builds the display text and visibilities for a person row from either a group member or a user
 * search result, using the same steps in both constructors. The name is copied, and the
 * organisation becomes the subtitle, localized when shouldLocalize is set. The role is merged with
 * the speciality text or, failing that, the biography. title and titleVisibility always repeat the
 * subtitle values.
 */
package search.model

import android.content.Context
import android.view.View
import app.localization.OrganisationNames
import app.localization.RoleNames
import app.pager2.GroupMemberUiModel
import app.resources.StringProvider
import uk.co.lanridor.R

class SearchResultViewState {

    @JvmField
    val name: String
    val subtitle: String
    val subtitleVisibility: Int
    @JvmField
    val displayText: String
    @JvmField
    val displayVisibility: Int

    /** The subtitle and its visibility, as the item bindings read them (their title row). */
    @JvmField
    val title: String
    @JvmField
    val titleVisibility: Int

    constructor(context: Context, member: GroupMemberUiModel, shouldLocalize: Boolean, resourceProvider: StringProvider) {
        val role = member.role
        val organisation = member.organisation
        // A speciality with a null or empty text counts as absent, so the biography is used
        // instead.
        val speciality = member.speciality?.takeIf { !it.speciality.isNullOrEmpty() }
        var displayTextValue = speciality?.format(shouldLocalize, resourceProvider) ?: member.biography
        val localizedRole = if (shouldLocalize) RoleNames.localizeRole(role, resourceProvider) else role

        name = member.name
        subtitle = if (shouldLocalize) OrganisationNames.localizeOrganisation(organisation, resourceProvider) else organisation
        // Visibility follows the raw organisation, so an empty organisation hides the subtitle
        // whatever localization returns.
        subtitleVisibility = if (organisation.isNotEmpty()) View.VISIBLE else View.GONE

        // With role "Nurse" and speciality text present, both go into the two-argument format
        // string, role first. With an empty speciality and biography the result is just "Nurse".
        // With an empty role the speciality or biography stands alone, and if all are empty the
        // text is "" and GONE.
        displayTextValue = if (localizedRole.isNotEmpty() && displayTextValue.isNotEmpty()) {
            context.getString(R.string.format_string_one_comma_string_two, localizedRole, displayTextValue);
        } else if (localizedRole.isNotEmpty()) {
            localizedRole
        } else {
            displayTextValue
        }
        displayText = displayTextValue
        displayVisibility = if (displayTextValue.isNotEmpty()) View.VISIBLE else View.GONE
        title = subtitle
        titleVisibility = subtitleVisibility
    }

    constructor(context: Context, member: SearchResultUserUIM, shouldLocalize: Boolean, resourceProvider: StringProvider) {
        val role = member.role
        val organisation = member.organisation
        // Here speciality is never null, so only an empty speciality text makes the biography take
        // over.
        val speciality = member.speciality.takeIf { it.speciality.isNotEmpty() }
        var displayTextValue = speciality?.format(shouldLocalize, resourceProvider) ?: member.biography
        val localizedRole = if (shouldLocalize) RoleNames.localizeRole(role, resourceProvider) else role

        name = member.name
        subtitle = if (shouldLocalize) OrganisationNames.localizeOrganisation(organisation, resourceProvider) else organisation
        subtitleVisibility = if (organisation.isNotEmpty()) View.VISIBLE else View.GONE

        displayTextValue = if (localizedRole.isNotEmpty() && displayTextValue.isNotEmpty()) {
            context.getString(R.string.format_string_one_comma_string_two, localizedRole, displayTextValue);
        } else if (localizedRole.isNotEmpty()) {
            localizedRole
        } else {
            displayTextValue
        }
        displayText = displayTextValue
        displayVisibility = if (displayTextValue.isNotEmpty()) View.VISIBLE else View.GONE
        title = subtitle
        titleVisibility = subtitleVisibility
    }
}
