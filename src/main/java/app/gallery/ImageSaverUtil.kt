package app.gallery

/** Another name of the context holder (app.chat.presenter2.ContextHolder) the login input view model takes. */
typealias ImageSaverUtil = app.chat.presenter2.ContextHolder
