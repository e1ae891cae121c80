package app.util4

import android.app.Activity
import android.content.Intent
import com.ixtalia.search.view.SearchActivity

/** Opens the search screen for the list it was started from. */
object SearchLauncher {
    @JvmStatic
    fun start(
        activity: Activity,
        chatListTeam: Boolean = false,
        chatListDirect: Boolean = false,
        chatListAdvice: Boolean = false,
        chatListForums: Boolean = false,
        sendToChats: Boolean = false,
        assignPatients: Boolean = false,
        mainSearch: Boolean = false,
    ) {
        val config = common.ComponentHolder.component.remoteConfig().current()
        val intent = Intent(activity, SearchActivity::class.java)
        intent.putExtra("launchedFromChatListTeam", chatListTeam)
        intent.putExtra("launchedFromChatListDirect", chatListDirect)
        intent.putExtra("launchedFromChatListAdvice", chatListAdvice)
        intent.putExtra("launchedFromChatListForums", chatListForums)
        intent.putExtra("launchedFromSendToChats", sendToChats)
        intent.putExtra("launchedFromAssignPatients", assignPatients)
        intent.putExtra("launchedFromMainSearch", mainSearch)
        intent.putExtra("isForumsEnabled", config.forumsEnabled)
        intent.putExtra("isAskAdviceEnabled", config.askAdviceCreateEnabled)
        // The search screen reads the preselected members of every launch.
        intent.putExtra("groupMembers", ArrayList<Any>())
        activity.startActivity(intent)
    }

    /** start in its compiled form: the last argument marks the arguments left at their defaults (all false here). */
    @JvmStatic
    fun open(
        activity: Activity,
        chatListTeam: Boolean,
        chatListDirect: Boolean,
        chatListAdvice: Boolean,
        chatListForums: Boolean,
        sendToChats: Boolean,
        assignPatients: Boolean,
        mainSearch: Boolean,
        defaults: Int,
    ) = start(activity, chatListTeam, chatListDirect, chatListAdvice, chatListForums, sendToChats, assignPatients, mainSearch)
}
