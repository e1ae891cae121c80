package app.remoteconfig

/** Another name of the remote configuration repository. */
typealias RemoteConfigRepository = remoteconfig.RemoteConfigRepository
