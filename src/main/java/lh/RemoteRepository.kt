package lh

/** A repository read through its remote data source (users, advice conversations). */
class RemoteRepository(val remoteDataSource: Any)
