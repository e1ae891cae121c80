/*
 * Immutable list of PlaybackInfoProvider entries with an optional presentation time. The
 * one-argument and List constructors use -9223372036854775807L, which toString treats as no time.
 * appendEntries and concat return a new instance holding this instance's entries followed by the
 * new ones, keeping this instance's time.
 */
package app.ads;

import java.util.Arrays;
import java.util.List;

import mediautil.Util;

public final class Metadata {
    public final PlaybackInfoProvider[] entries;

    public Metadata(PlaybackInfoProvider... entries) {
        this(-9223372036854775807L, entries);
    }

    public Metadata(long timeUs, PlaybackInfoProvider... entries) {
        this.timeUs = timeUs;
        this.entries = entries;
    }

    public Metadata(List list) {
        this((PlaybackInfoProvider[]) list.toArray(new PlaybackInfoProvider[0]));
    }

    public final Metadata appendEntries(PlaybackInfoProvider... newEntries) {
        // Returning this for an empty append, and for a null other in concat, avoids allocating a
        // copy.
        if (newEntries.length == 0) {
            return this;
        }

        String tag = Util.TAG;
        PlaybackInfoProvider[] current = this.entries;
        // Arrays.copyOf keeps the runtime component type of entries, which lets the combined array
        // be cast back to PlaybackInfoProvider[].
        Object[] combined = Arrays.copyOf(current, current.length + newEntries.length);
        System.arraycopy(newEntries, 0, combined, current.length, newEntries.length);
        return new Metadata(timeUs, (PlaybackInfoProvider[]) combined);
    }

    public final Metadata concat(Metadata other) {
        if (other == null) {
            return this;
        }
        // Only the other instance's entries are taken; its timeUs is dropped.
        return appendEntries(other.entries);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Metadata.class != obj.getClass()) {
            return false;
        }
        Metadata metadata = (Metadata) obj;
        return Arrays.equals(this.entries, metadata.entries) && this.timeUs == metadata.timeUs;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return android.support.v4.media.session.Hashing.hashLong(this.timeUs) + (Arrays.hashCode(this.entries) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("entries=");
        sb.append(Arrays.toString(entries));
        long j = this.timeUs;
        // For timeUs 5000 this appends ", presentationTimeUs=5000"; the no-time value appends
        // nothing.
        sb.append(j == -9223372036854775807L ? "" : ", presentationTimeUs=" + j);
        return sb.toString();
    }

    public final long timeUs;
}
