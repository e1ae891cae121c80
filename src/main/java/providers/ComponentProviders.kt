package providers

import uk.co.lanridor.data.source.backend.BackendRepositoryComponent
import uk.co.lanridor.data.source.backend.cards.Cards
import uk.co.lanridor.data.source.mim.MimDataSource
import uk.co.lanridor.data.source.mim.MimRepositoryComponent
import uk.co.lanridor.usecase.common.KeepSessionUseCase

/**
 * The data sources a screen's use cases are built on, taken from the app's components for a use
 * case's session (the session keeps itself; the sources are the components' own).
 */
object ComponentProviders {

    @JvmStatic
    fun getMimDataSource(session: KeepSessionUseCase, component: MimRepositoryComponent): MimDataSource =
        component.mimRepository

    @JvmStatic
    fun getCards(session: KeepSessionUseCase, component: BackendRepositoryComponent): Cards = component.cards()
}
