package uk.co.lanridor.common.error

import app.chat.DispatchingHandler

/** Runs the error's retry action (for kind 26: opens the support link). */
fun DispatchingHandler.execute() = onAction()
