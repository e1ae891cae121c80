package saver

/** The name the card export reads the completion value supplier by. */
typealias ValueSupplier = app.saver.CompletionValueSupplier
