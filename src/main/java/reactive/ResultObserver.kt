package reactive

/** Another name of app.sync.ResultObserver. */
typealias ResultObserver = app.sync.ResultObserver
