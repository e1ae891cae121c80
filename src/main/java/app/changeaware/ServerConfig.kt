/*
 * Holds server connection settings; domain and conferenceSubdomain return serviceName and
 * mucLightPrefix.
 */
package app.changeaware

class ServerConfig(
    val serverUrl: String,
    val port: Int,
    val useTls: Boolean,
    val serviceName: String,
    pubSubPrefix: String,
    val mucLightPrefix: String
) {
    val domain: String get() = serviceName
    val conferenceSubdomain: String get() = mucLightPrefix
}
