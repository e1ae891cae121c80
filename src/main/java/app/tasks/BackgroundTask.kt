/*
 * Runs one of three jobs chosen by branch, casting first, second and third to that job's types:
 * submitting a wrapped callable to an executor, loading query results for an id into a caller's
 * list, or logging in over a Smack XMPP connection. A wrong type for the chosen branch throws
 * ClassCastException.
 */
package app.tasks

import androidx.work.impl.model.d_2
import app.chat.marker.ConnectDependencies
import app.conversation.DatabaseQuery
import app.dispatch.ClosureTask
import app.net.error.ConnectionNotInitializedException
import app.net.error.NetworkIoException
import java.util.concurrent.Callable
import logging.Logger2
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.sasl.SASLError
import org.jivesoftware.smack.sasl.SASLErrorException
import org.jivesoftware.smackx.carbons.CarbonManager
import org.jxmpp.a_2
import app.render.RenderingAdapter
import sasl.SaslMechanismConfig
import uk.co.lanridor.zaldemex.model.MimIdentity
import app.tasks2.DatabaseHelper
import app.tasks2.WorkDatabaseOwner

class BackgroundTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val branch: Int
) : Callable<Any?> {
    override fun call(): Any? {
        // The branch selects which of the bundled tasks runs
        when (branch) {
            0 -> {
                val owner = first as NewFileFabClickListener
                val callable = second as Callable<*>
                val renderer = third as RenderingAdapter
                // Wraps the callable and renderer in a ClosureTask and returns submit's result
                // without waiting on it.
                return owner.executor.submit(ClosureTask(28, callable, renderer))
            }
            1 -> {
                val owner = first as WorkDatabaseOwner
                val list = second as ArrayList<Any?>
                val id = third as String
                val workDatabase = owner.workDatabase
                val holder = workDatabase.h()
                // Results are appended to the caller's list in place, keeping its existing
                // entries, so they reach the caller through second rather than through the return
                // value.
                list.addAll(
                    DatabaseHelper.runQuery(
                        holder.database,
                        true,
                        false,
                        DatabaseQuery(id, 22)
                    ) as List<Any?>
                )
                return (workDatabase.g() as d_2).d(id)
            }
            else -> {
                // Every branch value other than 0 and 1, negative ones included, takes this login
                // path.
                val deps = first as ConnectDependencies
                val identity = second as MimIdentity
                val password = third as String
                val serviceName = deps.uniqueInstallationIdProvider.get()
                Logger2.debug("AuthenticateUseCase", "MimUseCase authenticate started " + Thread.currentThread())
                val connectionProvider = deps.connectionProvider
                val connection = connectionProvider.connection
                // No login is attempted without a connection; the caller gets an exception, not
                // false.
                if (connection == null) {
                    Logger2.warn(
                        "AuthenticateUseCase",
                        "MimUseCase authenticate started, connection not initialized - ignoring call"
                    )
                    throw ConnectionNotInitializedException()
                }
                var authenticated: Boolean
                try {
                    Logger2.info("AuthenticateUseCase", "authenticate, username: " + identity.username)
                    val config = SaslMechanismConfig.from(serviceName, a_2.b)
                    connection.login(identity.loginName, password, config)
                    Logger2.info("AuthenticateUseCase", "authenticate isAuthenticated: " + connection.isAuthenticated())
                    // The result is read back from the connection, so a login call that returns
                    // normally can still give false.
                    authenticated = connection.isAuthenticated()
                    // Only this path updates the user provider: null on failure, the identity on
                    // success.
                    deps.userProvider.update(if (!authenticated) null else identity)
                    if (authenticated) {
                        CarbonManager.getInstanceFor(connectionProvider.connection).enableCarbonsAsync(null)
                    }
                } catch (e: SmackException.AlreadyLoggedInException) {
                    // Already being logged in is not an error: the current state is returned, and
                    // neither the user provider nor carbons are touched.
                    authenticated = connection.isAuthenticated()
                } catch (e: SASLErrorException) {
                    // Only not_authorized is raised to the caller; other SASL failures return the
                    // connection's current state, and other exceptions propagate.
                    if (e.getSASLFailure().getSASLError() == SASLError.not_authorized) {
                        throw NetworkIoException("Not authorized", null)
                    }
                    authenticated = connection.isAuthenticated()
                }
                return authenticated
            }
        }
    }

}
