/*
 * Holds a chosen subset of one track group's formats, sorted with a comparator, along with each
 * sorted format's position in the group. Two holders are equal when they share the group and the
 * same positions. A static helper adds up per-chunk byte counts and sends each listener the total
 * together with its own chunk's count.
 */
package app.base.host;

import java.util.ArrayList;
import java.util.Arrays;

import app.ads.o0_2;
import app.ads.p_2;

import nf.a0_2;
import nf.x_2;

import app.fonts.MultiComparator;

public final class TrackSelectionHolder {
    public int hashCache;
    public final int length;
    public final o0_2 trackGroup;
    public final p_2[] tracks;
    public final int[] trackIndices;

    public TrackSelectionHolder(o0_2 trackGroup, int[] indexArray) {
        // At least one index is required, and the check runs before the group is read.
        n6.a_2.j(indexArray.length > 0);
        trackGroup.getClass();
        p_2[] formats = trackGroup.d;
        this.trackGroup = trackGroup;
        int length = indexArray.length;
        this.length = length;
        this.tracks = new p_2[length];
        for (int i = 0; i < indexArray.length; i++) {
            this.tracks[i] = formats[indexArray[i]];
        }
        // Sorting reorders tracks, so trackIndices is filled afterwards by looking up each sorted
        // format in the group.
        Arrays.sort(this.tracks, new MultiComparator(1));
        this.trackIndices = new int[this.length];
        int index = 0;
        while (true) {
            int length2 = this.length;
            if (index >= length2) {
                long[] lengths = new long[length2];
                return;
            } else {
                // Position of the same format instance within the group
                int formatIndex = -1;
                for (int j = 0; j < formats.length; j++) {
                    // Lookup is by reference, so a group that holds the same instance twice maps
                    // both entries to the first position.
                    if (formats[j] == this.tracks[index]) {
                        formatIndex = j;
                        break;
                    }
                }
                this.trackIndices[index] = formatIndex;
                index++;
            }
        }
    }

    /**
     * chunkDeltas needs an entry for every list index. Null listeners are skipped, but their
     * deltas still count toward the total. For example, deltas {100, 250} send 350 with 100 to the
     * first listener and 350 with 250 to the second.
     */
    public static void reportBytesLoaded(ArrayList listenerGroup, long[] chunkDeltas) {
        long chunkSum = 0L;
        for (long chunkDelta : chunkDeltas) {
            chunkSum += chunkDelta;
        }

        for (int index = 0; index < listenerGroup.size(); index++) {
            x_2 listener = (a0_2) listenerGroup.get(index);
            if (listener != null) {
                listener.a(new BytesLoaded(chunkSum, chunkDeltas[index]));
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TrackSelectionHolder trackSelectionHolder = (TrackSelectionHolder) o;
        // Positions are compared element by element, and their order follows the sorted tracks.
        return this.trackGroup.equals(trackSelectionHolder.trackGroup) && Arrays.equals(this.trackIndices, trackSelectionHolder.trackIndices);
    }

    @Override
    public final int hashCode() {
        // The hash is computed on first use and cached. A computed value of 0 is recomputed on
        // every call. It uses the group's identity hash rather than its equals.
        if (this.hashCache == 0) {
            this.hashCache = Arrays.hashCode(this.trackIndices) + (System.identityHashCode(this.trackGroup) * 31);
        }
        return this.hashCache;
    }
}
