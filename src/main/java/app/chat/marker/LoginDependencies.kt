package app.chat.marker

import app.connection2.ConnectionProvider
import app.connection2.IdentityManager
import app.connection2.UniqueInstallationIdProvider
import app.dispatch.ActionDispatcher
import app.log.Logger2
import app.net.error.ConnectionNotInitializedException
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The re-authentication use case: after a reconnect it logs the stored identity in again with the
 * credentials the connection last used.
 */
class LoginDependencies(
    val connectionProvider: ConnectionProvider,
    val userProvider: IdentityManager,
    val actionDispatcher: ActionDispatcher,
    val installationIdProvider: UniqueInstallationIdProvider,
    val scheduler: Scheduler,
) {
    /** Emits whether the connection is authenticated afterwards. */
    fun reauthenticate(): Single<Boolean> = Single.fromCallable {
        Logger2.debug("ReauthenticateUseCase", "MimUseCase reauthenticate started " + Thread.currentThread())
        val connection = connectionProvider.connection ?: throw ConnectionNotInitializedException()
        if (userProvider.loadIdentity() != null && !connection.isAuthenticated) {
            connection.login()
        }
        connection.isAuthenticated
    }.subscribeOn(scheduler)
}
