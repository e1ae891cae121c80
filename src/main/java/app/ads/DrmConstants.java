package app.ads;

import java.util.UUID;

import androidx.media3.common.C;

/** The DRM scheme ids the player's sessions report: a session in error names no scheme (media3's UUID_NIL). */
public final class DrmConstants {
    public static final UUID DRM_UUID = C.UUID_NIL;

    private DrmConstants() {
    }
}
