/*
 * Builds a new pager view model from three holders on every get call, picking the constructor by
 * kind and casting each holder's value to the type that slot needs.
 */
package bundles

import app.pager2.PagerViewModel
import app.pagers.viewmodel.OnCallPagersViewModel
import app.pagers.viewmodel.SendPagerConversationViewModel

/**
 * Three providers that a view model of the given kind is built from: kind 0 the search screen's
 * PagerViewModel, 1 the OnCallPagersViewModel, 2 the SendPagerConversationViewModel.
 */
class ProviderTriple(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : providers.Provider2 {

    private fun value(provider: Any?): Any? = (provider as jp.b_2<*>).get()

    /**
     * Any kind outside 0 to 2 throws IllegalStateException instead of returning a value.
     */
    override fun get(): Any = when (kind) {
        // first is cast to navigation.PagerNavigator here, a different type from the
        // app.navigation.PagerNavigator that kinds 1 and 2 take, so holders are not
        // interchangeable between kinds.
        0 -> PagerViewModel(
            value(first) as navigation.PagerNavigator,
            value(second) as app.saver.UseCaseExecutor,
            value(third) as remoteconfig.ChatRouter,
        )
        // first and second are both cast to PagerConversationsUseCase, so the two use cases are
        // told apart only by position.
        1 -> OnCallPagersViewModel(
            value(first) as app.pagers.usecase.PagerConversationsUseCase,
            value(second) as app.pagers.usecase.PagerConversationsUseCase,
            value(third) as app.navigation.PagerNavigator,
        )
        2 -> SendPagerConversationViewModel(
            value(first) as app.saver.UseCaseExecutor,
            value(second) as app.pagers.usecase.PagerConversationsUseCase,
            value(third) as app.navigation.PagerNavigator,
        )
        else -> throw IllegalStateException("ProviderTriple kind $kind builds no view model")
    }
}
