/*
 * Extension functions that get the MIM data source and the backend users and cards repositories
 * for a KeepSessionUseCase, each by passing the use case and the given component to AdviceUtils.
 */
package session

import ixnevio.AdviceUtils
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent
import uk.co.lanridor.data.source.backend.cards.Cards
import uk.co.lanridor.data.source.backend.users.Users
import uk.co.lanridor.data.source.mim.MimDataSource
import uk.co.lanridor.data.source.mim.MimRepositoryComponent
import uk.co.lanridor.usecase.common.KeepSessionUseCase

// The session-kept repositories a use case is built on, as AdviceUtils gives them.

fun KeepSessionUseCase.getMimRepository(component: MimRepositoryComponent): MimDataSource =
    AdviceUtils.getMimRepository(this, component)

/**
 * Users and cards both take the backend component; only the MIM source takes the MIM component.
 */
fun KeepSessionUseCase.getUsers(component: BackendRepositoryComponent): Users =
    AdviceUtils.getUsers(this, component)

fun KeepSessionUseCase.getCards(component: BackendRepositoryComponent): Cards =
    AdviceUtils.getCards(this, component)
