/*
 * Lookup table from each Variance ordinal to a fixed case number from 1 to 3. Each slot is set in
 * its own try, so a constant missing at runtime leaves its slot at 0 instead of aborting class
 * initialization.
 */
package kotlin.jvm.internal;

import app.support2.Variance;

public abstract class c0_2 {
    public static final int[] $SwitchMap$vr$y_2;

    static {
        int[] iArr = new int[Variance.values().length];
        try {
            iArr[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Variance.IN.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[Variance.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$vr$y_2 = iArr;
    }
}
