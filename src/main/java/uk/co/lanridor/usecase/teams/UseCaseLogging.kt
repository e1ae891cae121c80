package uk.co.lanridor.usecase.teams

import app.log.Logger2

/** Logs an info line under tag; the message is only built when the line is written. */
internal inline fun i(tag: String, message: () -> String) {
    Logger2.i(tag, message())
}
