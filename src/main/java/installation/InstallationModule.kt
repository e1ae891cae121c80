package installation

/**
 * The SDK component's module for the installation id; it holds no state (SdkServiceProvider's
 * constructor taking it fixes type 0, the JidResolver).
 */
class InstallationModule
