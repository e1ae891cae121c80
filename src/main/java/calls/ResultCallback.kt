package calls

/** Another name of app.dispatch.ResultCallback. */
typealias ResultCallback = app.dispatch.ResultCallback
