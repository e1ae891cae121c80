/*
 * Supplies one of the edit-team screen's dependencies on demand, chosen by type. Values 0 to 3
 * fetch UserPreferences, RemoteConfig, ScopeProvider and StringProvider from the activity's Koin
 * scope. Any other value resolves EditTeamViewModel against the activity's viewModelStore and
 * creation extras. The result is typed Any?, so callers must cast it.
 */
package app.editteam

import app.settings.ScopeProvider
import app.di3.get
import app.util3.CommonUtils
import com.ixtalia.preferences.UserPreferences
import config.RemoteConfig
import di.ImageFileHelper
import resources.StringProvider
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity

class EditTeamDependencyProvider(private val activity: EditTeamActivity, private val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> CommonUtils.getKoinScope(activity).get(null, UserPreferences::class, null)
            1 -> CommonUtils.getKoinScope(activity).get(null, RemoteConfig::class, null)
            2 -> CommonUtils.getKoinScope(activity).get(null, ScopeProvider::class, null)
            3 -> CommonUtils.getKoinScope(activity).get(null, StringProvider::class, null)
            else -> ImageFileHelper.resolveViewModel(EditTeamViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, null, CommonUtils.getKoinScope(activity), null)
        }
    }
}
