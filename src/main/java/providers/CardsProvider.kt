package providers

import uk.co.lanridor.data.source.backend.BackendRepositoryComponent
import uk.co.lanridor.data.source.backend.cards.Cards
import uk.co.lanridor.usecase.common.KeepSessionUseCase

/** Hands the cards API of the backend component to the card use cases (as AdviceUtils.getCards). */
object CardsProvider {

    @JvmStatic
    fun provideCards(keepSessionUseCase: KeepSessionUseCase, component: BackendRepositoryComponent): Cards =
        ixnevio.AdviceUtils.getCards(keepSessionUseCase, component)
}
