package callbacks

/** The callback that completes a call's future: DelegatingAdapter over the future. */
typealias CallbackAdapter = app.util2.DelegatingAdapter
