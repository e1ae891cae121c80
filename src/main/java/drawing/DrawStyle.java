package drawing;

import density.Size;

/**
 * Abstract ancestor for styles of drawing.
 */
public abstract class DrawStyle {

    /**
     * Shared one-by-one size, created once and reused by every caller.
     */
    public static final Size unitSize = new Size(1.0f, 1.0f);
}
