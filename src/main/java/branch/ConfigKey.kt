package branch

/** Another name of config.ConfigKey. */
typealias ConfigKey = config.ConfigKey
