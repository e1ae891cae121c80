/*
 * Builds a RefreshFCMToken around the given use case, creating a new instance on each call.
 */
package uk.co.lanridor.usecase.fcm

class RefreshFCMTokenModule {

    fun provideRefreshTokenFCM(refreshFirebaseFCMTokenUseCase: RefreshFirebaseFCMTokenUseCase)
            : RefreshFCMToken = RefreshFCMToken(refreshFirebaseFCMTokenUseCase)

}
