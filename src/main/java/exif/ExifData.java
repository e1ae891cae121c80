package exif;

import exifio.ExifSource;

/** The Exif of an image. */
public class ExifData {
    public final ExifSource source;

    public ExifData(ExifSource source) {
        this.source = source;
    }
}
