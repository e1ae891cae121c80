package search

import android.content.Context
import android.content.Intent
import com.ixtalia.search.view.SearchActivity
import java.io.Serializable

/**
 * Picks the people and groups to send something to. The picking screen is SearchActivity, which
 * answers with the chosen models under "extraSelectedGroupMemberModels". The flags come in the order of
 * AppHelpers.createSearchIntentWithDefaults (less the outbound pagers one).
 */
object SelectMembersActivity {

    @JvmStatic
    fun createIntent(
        context: Context,
        launchedFromSendToChats: Boolean,
        launchedFromEditMembers: Boolean,
        launchedFromShareFiles: Boolean,
        launchedFromPagers: Boolean,
        isAskAdviceEnabled: Boolean,
        isForumsEnabled: Boolean,
        groupMembers: List<*>?,
    ): Intent = Intent(context, SearchActivity::class.java)
        .putExtra("launchedFromSendToChats", launchedFromSendToChats)
        .putExtra("launchedFromEditMembersInGroup", launchedFromEditMembers)
        .putExtra("launchedFromShareFiles", launchedFromShareFiles)
        .putExtra("launchedFromPagers", launchedFromPagers)
        .putExtra("isAskAdviceEnabled", isAskAdviceEnabled)
        .putExtra("isForumsEnabled", isForumsEnabled)
        // SearchActivity needs a member list: no preselection is an empty one.
        .putExtra("groupMembers", ArrayList(groupMembers ?: emptyList<Any>()) as Serializable)
}
