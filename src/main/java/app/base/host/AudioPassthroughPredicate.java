/*
 * Decides whether an audio format passes a channel-count filter. Formats with more than two
 * channels are checked only when the parameters ask for the constraint and the helper's skip flag
 * is not true. Four surround MIME types, and formats that the helper's capability accepts on API
 * 32 and up, are then let through.
 */
package app.base.host;

import android.os.Build;

import app.ads.p_2;

public final class AudioPassthroughPredicate implements mf.l_2 {
    public final Parameters parameters;
    public final ActivityHelper renderer;

    public AudioPassthroughPredicate(ActivityHelper renderer, Parameters parameters) {
        this.renderer = renderer;
        this.parameters = parameters;
    }

    @Override
    public final boolean apply(Object viewRef) {
        Boolean bool;
        p_2 format = (p_2) viewRef;
        ActivityHelper helper = this.renderer;
        helper.getClass();
        // Accepts at once when the constraint is off, the skip flag is true, or the channel count
        // is unknown (-1) or at most 2. For example, F = 6 with the constraint on and no skip flag
        // goes on to the codec checks.
        if (this.parameters.constrainAudioChannelCount && (((bool = helper.skipChannelFilter) == null || !bool.booleanValue()) && format.F != -1 && format.F > 2)) {
            String mimeType = format.n;
            if (mimeType != null) {
                switch (mimeType) {
                    case "audio/eac3-joc":
                    case "audio/ac3":
                    case "audio/ac4":
                    case "audio/eac3":
                        // For these four MIME types the format is accepted unless the API is 32+
                        // and a supported capability exists. In that case the switch breaks and
                        // the capability test below decides.
                        if (Build.VERSION.SDK_INT >= 32) {
                            Capability capability = helper.capability;
                            if (capability != null && capability.supported) {
                                break;
                            }
                        }
                        return true;
                    default:
                        break;
                }
            }
            if (Build.VERSION.SDK_INT >= 32) {
                Capability capability2 = helper.capability;
                // Any other multichannel format passes only if the capability is supported,
                // available and enabled, and accepts the format under the helper's audio settings;
                // otherwise the result is false.
                if (capability2 != null && capability2.supported && capability2.isAvailable()
                        && helper.capability.isEnabled()
                        && helper.capability.supportsFormat(helper.audioSettings, format)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
