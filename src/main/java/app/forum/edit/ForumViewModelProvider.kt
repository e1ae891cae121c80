/*
 * Supplies dependencies for EditForumActivity through Koin, with the integer action choosing which
 * one. 0 gives UserPreferences, 1 ScopeProvider, 2 StringProvider, and anything else the
 * activity's EditTeamViewModel. The return type is Any, so callers must cast the result to the
 * type their action code produces.
 */
package app.forum.edit

import app.settings.ScopeProvider
import app.strings.StringProvider
import com.ixtalia.preferences.UserPreferences
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity

class ForumViewModelProvider(private val activity: EditForumActivity, private val action: Int)
    : () -> Any {
    override fun invoke(): Any {
        return when(action){
            0 -> activity.get<UserPreferences>()
            1 -> activity.get<ScopeProvider>()
            2 -> activity.get<StringProvider>()
            else -> {
                activity.getViewModel<EditTeamViewModel>()
            }
        }
    }
}
