// Another name of the remote configuration repository (remoteconfig.RemoteConfigRepository), as the module registers it.
package reminders

typealias Reminders = remoteconfig.RemoteConfigRepository
