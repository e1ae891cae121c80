package exifio;

import java.io.IOException;
import java.io.InputStream;

import androidx.exifinterface.media.ExifInterface;

/** Exif read from a stream (androidx ExifInterface). */
public class ExifSource extends ExifInterface {
    public ExifSource(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
