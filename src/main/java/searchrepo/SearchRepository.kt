package searchrepo

/** The search repository over its remote and local sources and its database. */
class SearchRepository(
    val remoteProvider: Any?,
    val remoteDataSource: Any?,
    val localProvider: Any?,
    val database: Any?,
)
