/*
 * Shares one java.util.logging Logger named "pgp", created when PgpLog first loads.
 */
package f20

import java.util.logging.Logger

object PgpLog {
    @JvmField
    val logger: Logger = Logger.getLogger("pgp")
}
