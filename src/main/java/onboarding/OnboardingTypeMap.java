/*
 * Lookup table for switch statements on OnboardingStep. It maps each constant's ordinal to a
 * 1-based case number: INTEREST to 1, AFFILIATION to 2 and SPECIALITY to 3, with 0 for any other
 * constant.
 */
package onboarding;

import step.OnboardingStep;

public abstract class OnboardingTypeMap {
    public static final int[] $SwitchMap$steps$OnboardingStep;

    static {
        int[] ordinals = new int[OnboardingStep.values().length];
        // Each assignment is guarded separately, so a constant that is absent at run time leaves
        // its slot at 0 instead of failing class initialization.
        try {
            ordinals[OnboardingStep.INTEREST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OnboardingStep.AFFILIATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OnboardingStep.SPECIALITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$steps$OnboardingStep = ordinals;
    }
}
