/*
 * Entry type held by Metadata; each default returns null or does nothing.
 */
package app.ads;

public interface PlaybackInfoProvider {

    default AdInfo getAd() {
        return null;
    }

    default void applyTo(MediaMetadataBuilder builder) {
    }

    default byte[] getExtraData() {
        return null;
    }
}
