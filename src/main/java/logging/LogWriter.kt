package logging

import app.cache.ListenerRegistry
import app.log.Logger2

/** The app's logger under another name: tag names the next message and log writes it. */
class LogWriter(forest: Logger2 = ListenerRegistry.defaultListener) : Logger(forest)
