package device

/** The device the app runs on, built without dependencies. */
class DeviceInfo
