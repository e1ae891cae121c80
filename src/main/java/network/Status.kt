package network

/** A search request's state (NetworkState.status). */
typealias Status = app.state.RequestState
