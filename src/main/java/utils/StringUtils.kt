package utils

/** Another name of the keyboard helpers (app.keyboard.KeyboardUtils). */
typealias StringUtils = app.keyboard.KeyboardUtils
