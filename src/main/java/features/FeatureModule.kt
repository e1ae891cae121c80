package features

/**
 * A module the SDK component is built with; it holds no state (SdkComponent takes two and reads neither).
 */
class FeatureModule
