package exif;

import android.graphics.RectF;

/** Rectangles used by image transforms. */
public final class RectTransforms {
    /** The normalised rectangle, (-1, -1) to (1, 1). */
    public static final RectF UNIT_RECT = new RectF(-1.0f, -1.0f, 1.0f, 1.0f);

    private RectTransforms() {
    }
}
