package remote

/** Any holder of a remote source (a repository or an adapter) that the app's handlers take as their target. */
typealias RemoteDataSource = Any
