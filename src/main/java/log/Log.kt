package log

import logging.Logger

/** Writes a debug message under its tag. */
fun logDebug(tag: String, message: String?) = Logger.log(tag, message)
