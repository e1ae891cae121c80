package app.ads;

import androidx.media3.common.Format;

/**
 * The format of the metadata a PlaybackInfoProvider entry wraps (the media library's Format, under
 * the name the app's copy gives it).
 */
public final class AdInfo {
    public final Format format;

    public AdInfo(Format format) {
        this.format = format;
    }
}
