/*
 * A small flag holder whose meaning depends on `mode`. Modes 0 and 1 hold two booleans set
 * directly by the caller or the two-argument constructor. Modes 3 and 4 fill the flags by asking a
 * k2 quirk set about specific camera quirk classes. Any other mode reads one flag from that set
 * and the other from the shared GlobalQuirks set. Only mode 0 has a custom toString; every other
 * mode prints the default Object text.
 */
package app.dispatch;

import androidx.camera.camera2.internal.compat.quirk.AutoFlashUnderExposedQuirk;
import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import java.util.Iterator;

import app.quirks.GlobalQuirks;
import app.util2.AppUtils;

public final class CaptureMetadata {
    /**
     * Fixed per instance by the constructor used; it selects both how the flags were filled and
     * how toString renders.
     */
    public final int mode;
    public boolean reversedHorizontal;
    public boolean reversedVertical;

    /**
     * Leaves both flags false; because they are public and non-final, callers can set them after
     * construction.
     */
    public CaptureMetadata() {
        this.mode = 0;
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0:
                // Only reversedHorizontal is taken from the field; the vertical flag and location
                // appear as fixed text, so a true reversedVertical is never shown here.
                return AppUtils.appendBooleanAndPrefix(", mIsReversedVertical=false, mLocation=null}", new StringBuilder("Metadata{mIsReversedHorizontal="), this.reversedHorizontal);
            default:
                return super.toString();
        }
    }

    public CaptureMetadata(boolean z, boolean z2) {
        this.mode = 1;
        this.reversedHorizontal = z;
        this.reversedVertical = z2;
    }

    /**
     * Mode 3 sets reversedHorizontal when a g lookup for AutoFlashUnderExposedQuirk returns
     * non-null, and leaves reversedVertical false.
     */
    public CaptureMetadata(androidx.camera.core.impl.k2 k2Var, int i) {
        this.mode = i;
        switch (i) {
            case 3:
                boolean z = false;
                this.reversedVertical = false;
                if (k2Var.g(AutoFlashUnderExposedQuirk.class) != null) {
                    z = true;
                }
                this.reversedHorizontal = z;
                return;
            case 4:
                boolean z2 = false;
                // Stops at the first CaptureIntentPreviewQuirk whose c() is true; with no such
                // quirk, or an empty list, the flag stays false.
                Iterator it = k2Var.i(CaptureIntentPreviewQuirk.class).iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (((CaptureIntentPreviewQuirk) it.next()).c()) {
                            z2 = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                this.reversedHorizontal = z2;
                this.reversedVertical = k2Var.f(ImageCaptureFailedForVideoSnapshotQuirk.class);
                return;
            default:
                boolean z3 = true;
                this.reversedHorizontal = k2Var.f(ImageCaptureFailWithAutoFlashQuirk.class);
                // This branch covers every mode except 3 and 4; the vertical flag comes from the
                // process-wide GlobalQuirks set, not from k2Var.
                if (GlobalQuirks.quirks.g(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) == null) {
                    z3 = false;
                }
                this.reversedVertical = z3;
                return;
        }
    }
}
