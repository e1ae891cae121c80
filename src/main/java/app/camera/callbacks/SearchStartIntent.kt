package app.camera.callbacks

import android.content.Context
import android.content.Intent
import com.ixtalia.search.view.SearchActivity
import java.io.Serializable

/**
 * The search screen as the pagers screens open it: isManager searches the pagers to take on
 * (launchedFromPagers); without pagers it is the main search. No members are preselected.
 */
fun SearchActivity.Companion.getStartIntent(
    context: Context,
    isManager: Boolean = false,
    includePagers: Boolean = true,
): Intent {
    val config = common.ComponentHolder.component.remoteConfig().current()
    return Intent(context, SearchActivity::class.java)
        .putExtra("launchedFromPagers", isManager)
        .putExtra("launchedFromMainSearch", !includePagers)
        .putExtra("isForumsEnabled", config.forumsEnabled)
        .putExtra("isAskAdviceEnabled", config.askAdviceCreateEnabled)
        .putExtra("groupMembers", ArrayList<Any>() as Serializable)
}
