package session

import uk.co.lanridor.usecase.common.KeepSessionUseCase

/** What screens take from the application's session component: the session's KeepSessionUseCase. */
interface AppComponentHolder {
    val keepSessionUseCase: KeepSessionUseCase
}
