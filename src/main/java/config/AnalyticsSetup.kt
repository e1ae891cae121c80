package config

/** The analytics setup, a Koin singleton resolved at start-up before tracing starts. */
class AnalyticsSetup
