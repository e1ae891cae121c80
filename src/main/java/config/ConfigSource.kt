package config

/** Where settings are read from. */
interface ConfigSource
