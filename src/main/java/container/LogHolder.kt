package container

import org.koin.core.logger.Logger

/**
 * Anything that holds a Koin logger.
 */
interface LogHolder {
    val logger: Logger
}
