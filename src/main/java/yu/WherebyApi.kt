package yu

/** Another name of remote.api.WherebyApi. */
typealias WherebyApi = remote.api.WherebyApi
