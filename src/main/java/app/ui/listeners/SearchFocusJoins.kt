package app.ui.listeners

import android.app.Activity
import app.util4.AppHelpers
import app.util4.AppHelpers.Companion.startSearchActivity
import com.ixtalia.search.view.SearchActivity
import com.ixtalia.whatsnew.view.WhatsNewActivity

/** Opens the search screen from the chats search bar; the flags are startSearchActivity's, in order. */
fun AppHelpers.Companion.startSearchActivity(
    activity: Activity,
    launchedFromMainSearch: Boolean,
    launchedFromChatListDirect: Boolean,
    launchedFromChatListAdvice: Boolean,
    launchedFromChatListForums: Boolean,
    launchedFromPagersOutBound: Boolean,
    isAskAdviceEnabled: Boolean,
    isForumsEnabled: Boolean
) = activity.startSearchActivity(
    launchedFromMainSearch,
    launchedFromChatListDirect,
    launchedFromChatListAdvice,
    launchedFromChatListForums,
    launchedFromPagersOutBound,
    isAskAdviceEnabled,
    isForumsEnabled
)

/** The search screen's first tab. */
val SearchActivity.Companion.DEFAULT_INDEX: Int
    get() = 0

/** No tutorial page chosen. */
val WhatsNewActivity.Companion.DEFAULT_VALUE: Int
    get() = 0
