package session

import uk.co.lanridor.usecase.common.KeepSessionUseCase

/** What screens take from the application's session component: the session's KeepSessionUseCase. */
interface AppComponentHolder {
    val keepSessionUseCase: KeepSessionUseCase

    /** The same use case in the call form the Java screens use. */
    fun keepSessionUseCase(): KeepSessionUseCase
}
