package searchproviders

import app.routing.ChatRouter
import uk.co.lanridor.LanriDor

/** A link of the given kind into the common component: 0 the remote configuration loader (ChatRouter). */
class CommonLink(val component: Any?, val kind: Int) : providers.Provider2 {

    override fun get(): Any = when (kind) {
        0 -> ChatRouter(LanriDor.instance.remoteConfigurationRepositoryComponent.remoteConfigurationRepository())
        else -> throw IllegalStateException("CommonLink kind $kind links to nothing")
    }
}
