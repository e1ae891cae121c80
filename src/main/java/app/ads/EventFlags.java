package app.ads;

import androidx.media3.common.FlagSet;

/** The flags of the events sent in one round (media3's FlagSet). */
public final class EventFlags {
    public final FlagSet flags;

    public EventFlags(FlagSet flags) {
        this.flags = flags;
    }

    public boolean contains(int flag) {
        return flags.contains(flag);
    }
}
