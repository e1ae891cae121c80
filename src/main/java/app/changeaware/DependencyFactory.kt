/*
 * Acts as a Provider2 whose get() uses the integer type to choose what to build from the one
 * object the wrapped provider returns: a message stanza listener, one of five DAOs from
 * SdkDatabase, a connection provider or the team DAO. The wrapped provider is called on every
 * get(), and its result is cast to the type the chosen branch expects.
 */
package app.changeaware

import checks.NullChecks
import app.connection2.ConnectionProvider
import app.inject.Provider2
import com.ixtalia.team.data.local.TeamDatabase
import uk.co.lanridor.zaldemex.internal.database.SdkDatabase

class DependencyFactory(
    val provider: Provider2,
    val type: Int,
) : Provider2 {

    /**
     * The owner argument is dropped, and only provider and type are kept.
     */
    constructor(owner: Any?, provider: Provider2, type: Int) : this(provider, type)

    /**
     * Any type outside 0 to 6, such as 7 or -1, falls to the team DAO branch, and a provider
     * result of the wrong class throws ClassCastException at the cast.
     */
    override fun get(): Any = when (type) {
        0 -> {
            val dispatcher = provider.get() as MessagesDispatcher
            MessageStanzaListener(dispatcher)
        }

        1 -> {
            val database = provider.get() as SdkDatabase
            val dao = database.getMessageDao()
            NullChecks.checkProvided(dao)
            dao
        }

        2 -> {
            val database = provider.get() as SdkDatabase
            val dao = database.getConversationDao()
            NullChecks.checkProvided(dao)
            dao
        }

        3 -> {
            val database = provider.get() as SdkDatabase
            val dao = database.getMarkerDao()
            NullChecks.checkProvided(dao)
            dao
        }

        4 -> {
            val database = provider.get() as SdkDatabase
            val dao = database.getAskAdviceDao()
            NullChecks.checkProvided(dao)
            dao
        }

        5 -> {
            val database = provider.get() as SdkDatabase
            val dao = database.getFileMessageDao()
            NullChecks.checkProvided(dao)
            dao
        }

        6 -> {
            val config = provider.get() as ServerConfig
            ConnectionProvider(config)
        }

        else -> {
            val database = provider.get() as TeamDatabase
            val dao = database.teamDao()
            NullChecks.checkProvided(dao)
            dao
        }
    }
}
