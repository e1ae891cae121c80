package app.sso

import kotlinx.coroutines.CoroutineScope
import uk.co.lanridor.usecase.auth.SsoAuthorizeUserUseCase

/** Single sign-on authorization: the use case that authorizes the user, run in the background coroutine scope. */
class SsoAuthorizer(val scope: CoroutineScope, val ssoAuthorizeUserUseCase: SsoAuthorizeUserUseCase)
