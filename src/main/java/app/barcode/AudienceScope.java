/*
 * Three audience scopes, whose ordinals follow the declaration order 0, 1, 2.
 */
package app.barcode;

public enum AudienceScope {
    ALL,
    PATIENT_ONLY,
    NONE
}
