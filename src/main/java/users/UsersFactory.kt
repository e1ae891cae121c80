/*
 * Delegates to AdviceUtils.getUsers, passing the session keeper and the backend component through
 * unchanged.
 */
package users

import ixnevio.AdviceUtils
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent
import uk.co.lanridor.data.source.backend.users.Users
import uk.co.lanridor.usecase.common.KeepSessionUseCase

/** Builds the users backend source of a session (AdviceUtils.getUsers). */
object UsersFactory {

    /**
     * Exposed as a static method to Java callers.
     */
    @JvmStatic
    fun create(keepSessionUseCase: KeepSessionUseCase, backendRepositoryComponent: BackendRepositoryComponent): Users =
        AdviceUtils.getUsers(keepSessionUseCase, backendRepositoryComponent)
}
