package sdkcore

/** The chat server settings the SDK component hands its services (built from the XMPP config). */
typealias SdkConfiguration = app.changeaware.ServerConfig
