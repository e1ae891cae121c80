/*
 * Forwards a new token string to the refresh use case and hands back its Completable unchanged.
 */
package uk.co.lanridor.usecase.fcm

import zp.Completable

class RefreshFCMToken(private val refreshFirebaseFCMTokenUseCase: RefreshFirebaseFCMTokenUseCase) {

    fun refreshFCMToken(token: String): Completable =
        refreshFirebaseFCMTokenUseCase.run(token)

}
