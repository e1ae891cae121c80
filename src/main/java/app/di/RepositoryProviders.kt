/*
 * Static factories that turn a KeepSessionUseCase and an app component into the chat data source
 * and the users and cards repositories. The first two are built through RepositoryProvider.
 */
package app.di

import providers.RepositoryProvider
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent
import uk.co.lanridor.data.source.backend.cards.Cards
import uk.co.lanridor.data.source.backend.users.Users
import uk.co.lanridor.data.source.mim.MimDataSource
import uk.co.lanridor.data.source.mim.MimRepositoryComponent
import uk.co.lanridor.usecase.common.KeepSessionUseCase

/** The repositories the advice chat's use cases are built on, from the app's components. */
object RepositoryProviders {
    @JvmStatic
    fun mimDataSource(keepSessionUseCase: KeepSessionUseCase, component: MimRepositoryComponent): MimDataSource =
        RepositoryProvider.provideMimDataSource(keepSessionUseCase, component)

    @JvmStatic
    fun users(keepSessionUseCase: KeepSessionUseCase, component: BackendRepositoryComponent): Users =
        RepositoryProvider.provideUsers(keepSessionUseCase, component)

    /**
     * Unlike the other two, cards comes straight from the component's cards() rather than through
     * RepositoryProvider.
     */
    @JvmStatic
    fun cards(keepSessionUseCase: KeepSessionUseCase, component: BackendRepositoryComponent): Cards = component.cards()
}
