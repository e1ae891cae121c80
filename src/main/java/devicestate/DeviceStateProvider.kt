package devicestate

/**
 * A module the SDK component is built with; it holds no state (SdkComponent takes it and reads nothing from it).
 */
class DeviceStateProvider
