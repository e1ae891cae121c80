package injection

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves a screen's dependency of the given kind from Koin, with the parameters the factory
 * gives (the screen's context): 11 its analytics events, 12 its team chat opener, 14 the direct chat navigator, 15 the team
 * navigator, 16 the connectivity monitor, 17 its inbox view model (owned by the fragment).
 */
class InstanceLoader(val kind: Int, val owner: Fragment, val parameters: () -> Any?) : () -> Any {
    override fun invoke(): Any {
        val koin = GlobalContext.get()
        return when (kind) {
            11 -> koin.get(app.analytics.FirebaseAnalyticsEvents::class, null) { parameters() as ParametersHolder }
            12 -> app.chats.TeamChatOpener(owner.requireContext())
            14 -> app.chat.direct.ChatNavigator(owner.requireContext(), koin.get(app.routing.ChatRouter::class, null, null))
            15 -> koin.get(team.intent.EditTeamIntentFactory::class, null) { parameters() as ParametersHolder }
            16 -> koin.get(app.network2.ConnectivityMonitor::class, null) { parameters() as ParametersHolder }
            17 -> owner.getViewModel<app.chats.InboxViewModel>()
            else -> throw IllegalStateException("InstanceLoader kind $kind resolves nothing")
        }
    }
}
