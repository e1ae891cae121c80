package app.network2

/** Whether the device is online. */
enum class NetworkState {
    CONNECTED,
    DISCONNECTED,
}

object NetworkStates {
    @JvmField
    val CONNECTED = NetworkState.CONNECTED

    @JvmField
    val DISCONNECTED = NetworkState.DISCONNECTED
}
