package app.screen

/** The files remote data source: its API provider is a network.providers.FileApiProvider. */
class FileRemoteDataSource(val apiProvider: Any)
