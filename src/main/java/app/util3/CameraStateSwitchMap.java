/*
 * Gives each constant of the b0_2 enum a fixed case number, READY 1, NONE 2 and FIRED 3, so a
 * switch can branch on the constant's ordinal; any other constant's slot stays 0.
 */
package app.util3;

import androidx.camera.core.impl.b0_2;

public abstract class CameraStateSwitchMap {
    public static final int[] $SwitchMap$androidx$camera$core$impl$b0_2 = new int[b0_2.values().length];

    static {
        // Each store is guarded on its own, so if a constant is absent from the enum at run time
        // its slot stays 0 and the class still initialises.
        try {
            $SwitchMap$androidx$camera$core$impl$b0_2[b0_2.READY.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$androidx$camera$core$impl$b0_2[b0_2.NONE.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$androidx$camera$core$impl$b0_2[b0_2.FIRED.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored) {
        }
    }
}
