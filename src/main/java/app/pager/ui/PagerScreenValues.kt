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

/** The pager message screen's navigator (its view model's). */
internal val com.ixtalia.pagers.view.PagerMessage.navigator: app.navigation.PagerNavigator
    get() = viewModel.navigator

/** Opens the pager conversation's chat once the first message is sent. */
internal fun app.navigation.PagerNavigator.pagerMessageToChat(
    context: android.content.Context,
    pagerUUID: String,
    mimId: String,
    uuid: String,
    subject: String,
    users: List<Long>
) = startChatPager(context, pagerUUID, mimId, uuid, subject, users, false)

/** The pagers screen's on-call list view model. */
internal val PagersFragment.viewModel: app.pagers.viewmodel.OnCallPagersViewModel
    get() = getViewModel()

/** Loads the on-call pagers and their conversations again. */
internal fun app.pagers.viewmodel.OnCallPagersViewModel.refresh() = fetchPosts()
