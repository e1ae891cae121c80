package app.saver

/** Another name of RestoreDispatcher (kind 0 turns a downloaded body into a success result). */
typealias DownloadMapper = RestoreDispatcher
