package app.pager.ui

import app.database.DependencyProvider
import app.pagers.viewmodel.SendPagerConversationViewModel

// The pager message screen's lazily made members are read through `value`: the property already
// hands out the made object.

val SendPagerConversationViewModel.value: SendPagerConversationViewModel
    get() = this

internal val DependencyProvider.value: DependencyProvider
    get() = this

/** A role's name. */
internal val com.ixtalia.ui.model.common.RoleUIM.value: String
    get() = role
