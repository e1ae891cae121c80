package app.chat.binding

/** The files repository: its remote data source is an app.screen.FileRemoteDataSource. */
class FileRepository(val remoteDataSource: Any)
