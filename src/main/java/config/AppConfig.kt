package config

/** The app configuration, a Koin singleton. */
class AppConfig
