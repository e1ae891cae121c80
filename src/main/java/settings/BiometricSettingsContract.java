package settings;

/**
 * View side of the biometric settings screen, as its presenter holds it.
 */
public interface BiometricSettingsContract {
}
