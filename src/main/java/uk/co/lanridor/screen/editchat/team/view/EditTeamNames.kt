package uk.co.lanridor.screen.editchat.team.view

import app.chat.binding.AbstractTeamSettingsBinding
import app.chat.binding.ProfileRowBinding
import app.pager2.GroupMemberUiModel
import uk.co.lanridor.data.model.ui.UserModel

/** The team settings binding's parts by the names the edit team screen reads them. */
val AbstractTeamSettingsBinding.toolbarBinding
    get() = toolbar

val AbstractTeamSettingsBinding.muteNotificationsBinding: ProfileRowBinding
    get() = muteNotificationBinding

val AbstractTeamSettingsBinding.muteAdviceNotificationsBinding: ProfileRowBinding
    get() = removeAdvice

val AbstractTeamSettingsBinding.availableSwitch
    get() = availableForAdviceSwitch

val AbstractTeamSettingsBinding.membersContainer
    get() = membersList

/** The members section's header: the add-members row. */
val AbstractTeamSettingsBinding.headerLayout
    get() = addMembersButton

/** The toggle row's view, the one holding the loading progress. */
val AbstractTeamSettingsBinding.progressBinding
    get() = availableForAdvice

/** A settings row: its whole row and its switch. */
val ProfileRowBinding.toggleContainer
    get() = rootLayout

val ProfileRowBinding.switchCompat
    get() = switchView

/** Whether the member was picked (added) on the search screen. */
val GroupMemberUiModel.isAdded: Boolean
    get() = isAdd

fun UserModel.getIdentity(): Long = identity

/** The members of this list that are not in elements (Iterable.minus). */
fun <T> Iterable<T>.minusElements(elements: Iterable<T>): List<T> = minus(elements.toSet())

/** The settings of the user list rows: the edit team member rows read them as options. */
val app.settings.ScopeProvider.options: app.settings.SearchSettings
    get() = searchSettings

/** Whether a member row localizes the role and organisation names (the user list rows' flag). */
val app.settings.SearchSettings.current: Boolean
    get() = statusEnabled

/** The public team's sub-settings (shown while the public switch is on): the binding's plain view. */
val AbstractTeamSettingsBinding.publicTeamSubSections: android.view.View
    get() = view
