package app.ui.listeners

import android.app.Activity
import app.chats.adviceEnabled
import app.chats.config
import app.chats.forumEnabled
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

/** The chats search bar tap, logged as a button press (item id, item name). */
fun app.analytics.FirebaseAnalyticsEvents.trackEvent(itemId: String?, itemName: String?) = logButtonPress(itemId, itemName)

/** Whether ask-advice is on (the search screen then shows advice results). */
val app.chats.InboxViewModel.patientsLoaded: Lazy<Boolean>
    get() = lazyOf(featureFlags.config.adviceEnabled)

/** Whether forums are on (the search screen then shows forum results). */
val app.chats.InboxViewModel.searchAvailable: Lazy<Boolean>
    get() = lazyOf(featureFlags.config.forumEnabled)

/** The chats tab's search bar binding. */
val app.chat.binding.SearchResultsBinding.toolbarHolder: app.chat.binding.SearchViewBinding
    get() = searchBar

/** The search field in the chats tab's search bar. */
val app.chat.binding.SearchViewBinding.mainToolbar: androidx.appcompat.widget.SearchView
    get() = searchView

/** Whether the chat tutorials are still shown (the user settings lazy holds a settings.UserSettings). */
val Lazy<Any>.showTutorial: Boolean
    get() = !(value as settings.UserSettings).tutorialsDisabled
