package app.dispatch9

/** Another name of the user component's factory (factories.ComponentFactory), the use-case executors' configuration. */
typealias ResendConfig = factories.ComponentFactory
