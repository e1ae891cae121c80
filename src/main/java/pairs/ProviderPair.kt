package pairs

import app.navigation.PagerNavigator
import app.pagers.usecase.PagerConversationsUseCase
import app.pagers.viewmodel.ArchivedPagersViewModel

/** Two providers that a view model of the given kind is built from: 2 the ArchivedPagersViewModel. */
class ProviderPair(val first: Any?, val second: Any?, val kind: Int) : providers.Provider2 {

    private fun value(provider: Any?): Any? = (provider as jp.b_2<*>).get()

    override fun get(): Any = when (kind) {
        2 -> ArchivedPagersViewModel(value(first) as PagerConversationsUseCase, value(second) as PagerNavigator)
        else -> throw IllegalStateException("ProviderPair kind $kind builds no view model")
    }
}
