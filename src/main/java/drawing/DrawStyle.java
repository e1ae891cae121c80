package drawing;

import android.util.SizeF;

/**
 * Abstract ancestor for styles of drawing.
 */
public abstract class DrawStyle {

    /**
     * Shared one-by-one size, created once and reused by every caller.
     */
    public static final SizeF unitSize = new SizeF(1.0f, 1.0f);
}
