package app.camera.callbacks

import android.content.Context
import app.navigation.PagerNavigator
import app.pager.ui.PagersFragment
import search.model.SearchResultPagerUIM

/** The pagers screen's navigator. */
internal val PagersFragment.navigator: PagerNavigator
    get() = pagerEvents

/** Opens a pager conversation's chat with its two participants. */
internal fun PagerNavigator.navigateToConversation(
    context: Context,
    pagerUUID: String,
    mimId: String,
    uuid: String,
    subject: String,
    users: List<Long>,
    isUnread: Boolean = false
) = startChatPager(context, pagerUUID, mimId, uuid, subject, users, isUnread)

// A pager search result as the claim dialog takes it.
internal val SearchResultPagerUIM.resultUuid: String get() = uuid
internal val SearchResultPagerUIM.resultName: String get() = name
internal val SearchResultPagerUIM.resultDescription: String get() = description
internal val SearchResultPagerUIM.resultDetails: String get() = assignee
