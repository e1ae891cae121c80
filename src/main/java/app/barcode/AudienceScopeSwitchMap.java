/*
 * Maps each AudienceScope ordinal to a fixed case number from 1 to 3, so code can switch on these
 * small numbers instead of on the constants themselves.
 */
package app.barcode;

public abstract class AudienceScopeSwitchMap {
    /**
     * Sized from values(), so every ordinal has a slot, and a slot never assigned reads 0.
     */
    public static final int[] audienceScopeSwitch = new int[AudienceScope.values().length];

    static {
        // Each assignment is guarded on its own, so a constant that raises NoSuchFieldError leaves
        // only its slot at 0 and the others still filled.
        try {
            audienceScopeSwitch[AudienceScope.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {}
        try {
            audienceScopeSwitch[AudienceScope.PATIENT_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {}
        try {
            audienceScopeSwitch[AudienceScope.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {}
    }
}
