/*
 * Sends a token string to the backend login source as a refresh request, built through its base
 * class.
 */
package uk.co.lanridor.usecase.fcm

import zp.Completable
import uk.co.lanridor.data.source.backend.login.Login
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase

class RefreshFirebaseFCMTokenUseCase(
    keepSessionUseCase: KeepSessionUseCase,
    val login: Login
) : BaseSessionCompletableUseCase<String>(keepSessionUseCase) {

    /**
     * Fully qualified so that it picks the backend RefreshFCMToken request type, not this
     * package's class of the same name.
     */
    override fun build(params: String): Completable =
        login.refreshFCMToken(uk.co.lanridor.data.source.backend.login.RefreshFCMToken(params))

}
