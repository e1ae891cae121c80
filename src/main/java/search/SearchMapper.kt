package search

/** Another name of device.DeviceInfo, as the module registers it. */
typealias SearchMapper = device.DeviceInfo
