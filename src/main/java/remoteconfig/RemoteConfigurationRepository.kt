package remoteconfig

import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.ExecutionException

/**
 * The app's remote configuration, kept in Firebase Remote Config (taken on first use, once Firebase
 * is initialised): fetch() fetches and activates the latest values, getRemoteConfiguration() reads
 * the active ones. Each key is the model field's name in snake case; a list is a comma-separated
 * string and a filter the FilterMode's name.
 */
open class RemoteConfigurationRepository {

    private val remoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    /**
     * Blocks until the fetch completes, so it runs off the main thread; true when new values were
     * activated. When Google's servers can't be reached the active values stay (the library's
     * defaults until a fetch succeeds): false.
     */
    fun fetch(): Boolean = try {
        Tasks.await(remoteConfig.fetchAndActivate())
    } catch (e: ExecutionException) {
        false
    }

    fun getRemoteConfiguration(): RemoteConfigurationModel = RemoteConfigurationModel(
        flag("create_pagers_enabled"),
        flag("public_teams_enabled"),
        flag("gallery_enabled"),
        flag("forums_enabled"),
        text("forums_disclaimer"),
        flag("search_endpoint_enabled"),
        flag("pagers_enabled"),
        flag("file_sharing_enabled"),
        flag("ask_advice_export_enabled"),
        flag("image_quality_enabled"),
        flag("delta_manage_members_endpoint_enabled"),
        flag("is_mod_enabled"),
        flag("ask_advice_create_enabled"),
        text("invite_to_team_filter").findFilter(),
        list("invite_to_team_enabled_domains"),
        list("invite_to_team_enabled_organisation_ids"),
        list("invite_to_team_enabled_network_ids"),
        text("update_profile_filter").findFilter(),
        list("update_profile_enabled_domains"),
        list("update_profile_enabled_organisation_ids"),
        list("update_profile_enabled_network_ids"),
        flag("public_teams_directory_tabs_enabled"),
        text("video_calling_filter").findFilter(),
        list("video_calling_enabled_domains"),
        list("video_calling_enabled_organisation_ids"),
        list("video_calling_enabled_network_ids"),
        text("video_calling_api_key"),
        text("sms_service_api_key"),
        text("pagers_filter").findFilter(),
        list("pagers_enabled_domains"),
        list("pagers_enabled_organisation_ids"),
        list("pagers_enabled_network_ids"),
        flag("use_team_use_cases"),
        flag("can_edit"),
        flag("update_team_info_enabled"),
        flag("syop_enabled"),
    )

    private fun flag(key: String): Boolean = remoteConfig.getBoolean(key)

    private fun text(key: String): String = remoteConfig.getString(key)

    private fun list(key: String): ArrayList<String> =
        text(key).split(',').map { it.trim() }.filterTo(ArrayList()) { it.isNotEmpty() }
}
