package remoteconfig

/** The remote configuration repository under the name Java screens hold it by (the one the component hands out). */
class RemoteConfigRepository : RemoteConfigurationRepository()
