package repos

/** A repository of the given kind over a remote data source and a local database. */
class RepositoryFactory(val remoteDataSource: Any?, val database: Any?, val kind: Int)
