package app.editteam

import android.content.Context
import android.content.Intent
import app.util4.AppHelpers

/**
 * EditTeamClickListener's form of the search intent: six launch flags, the group members already
 * selected, then the call's default-argument mask (the flags not given keep their defaults).
 */
fun AppHelpers.Companion.createSearchIntentWithDefaults(
    context: Context,
    launchedFromSendToChats: Boolean,
    launchedFromEditMembersInGroup: Boolean,
    launchedFromShareFiles: Boolean,
    launchedFromPagers: Boolean,
    launchedFromPagersOutBound: Boolean,
    isAskAdviceEnabled: Boolean,
    groupMembers: List<*>,
    @Suppress("UNUSED_PARAMETER") defaultsMask: Int
): Intent = createSearchIntentWithDefaults(
    context, launchedFromSendToChats, launchedFromEditMembersInGroup, launchedFromShareFiles,
    launchedFromPagers, launchedFromPagersOutBound, isAskAdviceEnabled, false, groupMembers
)
