package logging

/** Tags the next message and gives the logger that writes it (Logger.tag). */
fun log(tag: String): Logger = Logger.tag(tag)

/** Writes an info message under its tag. */
fun logInfo(tag: String, message: String?) = Logger.info(tag, message)
