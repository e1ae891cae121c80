/*
 * Three image quality levels, each tied to a pixel limit. Stored integers can be looked up back to
 * a level, and GOOD is the default.
 */
package app.options;

import app.enums.EnumEntries;
import app.enumutil.Logger2;

public enum ImageQuality {
    HIGH(3000),
    GOOD(2000),
    LOW(1000);

    private static final EnumEntries $ENTRIES = Logger2.entriesOf(values());
    public static final ImageQualityCompanion Companion = new ImageQualityCompanion();
    private final int maxPixels;

    ImageQuality(int maxPixels) {
        this.maxPixels = maxPixels;
    }

    /**
     * Checks the number against each level's limit in turn. 3000 gives HIGH. 2000 fails the
     * inequality test and returns GOOD directly. 1000 reaches the LOW check only after failing the
     * GOOD test, and gives LOW.
     */
    public static final ImageQuality fromValue(int maxPixels) {
        Companion.getClass();
        ImageQuality high = HIGH;
        if (maxPixels == high.getMaxPixels()) {
            return high;
        }
        ImageQuality good = GOOD;
        if (maxPixels != good.getMaxPixels()) {
            ImageQuality low = LOW;
            if (maxPixels == low.getMaxPixels()) {
                return low;
            }
        }
        // Unknown values fall back to GOOD
        return good;
    }

    public static final ImageQuality getDefault() {
        Companion.getClass();
        return GOOD;
    }

    public static final EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getMaxPixels() {
        return this.maxPixels;
    }
}
