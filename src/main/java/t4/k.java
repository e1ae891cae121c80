package t4;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Renamed name of AndroidX core's font loader (ResourcesCompat.getFont): the card sort header
 * reads its fonts through it.
 */
public final class k {
    private k() {
    }

    /** The font resource fontId, loaded for context. */
    public static Typeface a(Context context, int fontId) {
        return ResourcesCompat.getFont(context, fontId);
    }
}
