package sdkcore

/**
 * The name SdkComponent gives DependencyFactory: its types 1-5 are the SdkDatabase DAOs, 6 the
 * ConnectionProvider and 0 the MessageStanzaListener.
 */
typealias SwitchingProvider = app.changeaware.DependencyFactory
