/*
 * Builds a default still-capture configuration once, when the class loads. It fills the mutable
 * bundle of a ToolbarHolder with fixed option values and then wraps the bundle through e2_2.f into
 * the shared DEFAULT_CONFIG.
 */
package app.dispatch;

import androidx.camera.core.impl.h3_2;
import androidx.camera.core.impl.w2_2;

import app.resolution.AspectRule;
import app.resolution.SizeRule;
import app.resolution.SizeSelector;

public final class ImageCaptureDefaults {
    public static final androidx.camera.core.impl.p1_2 DEFAULT_CONFIG;

    static {
        w2_2 captureType = w2_2.STILL_CAPTURE;
        SizeRule sizeRule = SizeRule.DEFAULT;
        SizeSelector sizeSelector = new SizeSelector(AspectRule.DEFAULT, sizeRule);
        // The holder is used only for its config bundle; nothing else from it is kept.
        ToolbarHolder toolbarHolder = new ToolbarHolder(1);
        androidx.camera.core.impl.h_2 option = h3_2.E;
        androidx.camera.core.impl.z1_2 bundle = toolbarHolder.config;
        bundle.n(option, 4);
        bundle.n(h3_2.S, captureType);
        bundle.n(androidx.camera.core.impl.r1_2.m, 0);
        bundle.n(androidx.camera.core.impl.r1_2.v, sizeSelector);
        bundle.n(androidx.camera.core.impl.p1_2.A, 0);
        bundle.n(androidx.camera.core.impl.q1_2.l, ColorRange.DEFAULT);
        DEFAULT_CONFIG = new androidx.camera.core.impl.p1_2(androidx.camera.core.impl.e2_2.f(bundle));
    }
}
