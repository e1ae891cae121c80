package app.logtree

import app.cache.ListenerRegistry
import app.log.Logger2

/** The app's logger under another name: tag names the next message and log writes it. */
class LogTree(forest: Logger2 = ListenerRegistry.defaultListener) : logging.Logger(forest)
