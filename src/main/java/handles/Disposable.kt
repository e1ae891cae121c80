package handles

/** Another name of app.disposables.Disposable. */
typealias Disposable = app.disposables.Disposable
