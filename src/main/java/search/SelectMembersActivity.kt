package search

import android.content.Context
import android.content.Intent
import com.ixtalia.search.view.SearchActivity
import java.io.Serializable

/**
 * Picks the people and groups to send something to. The picking screen is SearchActivity, which
 * answers with the chosen models under "extraSelectedGroupMemberModels".
 */
object SelectMembersActivity {

    @JvmStatic
    fun createIntent(
        context: Context,
        isForumsEnabled: Boolean,
        isAskAdviceEnabled: Boolean,
        launchedFromShareFiles: Boolean,
        launchedFromEditMembers: Boolean,
        launchedFromChatListTeam: Boolean,
        launchedFromChatListDirect: Boolean,
        groupMembers: List<*>?,
    ): Intent = Intent(context, SearchActivity::class.java)
        .putExtra("isForumsEnabled", isForumsEnabled)
        .putExtra("isAskAdviceEnabled", isAskAdviceEnabled)
        .putExtra("launchedFromShareFiles", launchedFromShareFiles)
        .putExtra("launchedFromEditMembersInGroup", launchedFromEditMembers)
        .putExtra("launchedFromChatListTeam", launchedFromChatListTeam)
        .putExtra("launchedFromChatListDirect", launchedFromChatListDirect)
        // SearchActivity needs a member list: no preselection is an empty one.
        .putExtra("groupMembers", ArrayList(groupMembers ?: emptyList<Any>()) as Serializable)
}
