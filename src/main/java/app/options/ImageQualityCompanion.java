package app.options;

/** The companion of the ImageQuality enum; its lookups are static members of ImageQuality. */
public final class ImageQualityCompanion {
}
