/*
 * Holds an array of ad groups with its length cached in adGroupCount, and shares two constants:
 * EMPTY with no groups, and NONE, the group returned for a negative index. NONE is built in the
 * static block from a template group with empty arrays, so it ends with count 0, removedCount -1
 * and every per-ad array empty.
 */
package app.ads;

import java.util.Arrays;

import mediautil.Util;
import text.Strings;

public final class AdPlaybackState {

    public static final AdPlaybackState EMPTY = new AdPlaybackState(new AdGroup[0]);

    public static final AdGroup NONE;

    public final int adGroupCount;
    public final AdGroup[] adGroups;

    static {
        AdGroup template = new AdGroup(-1, -1, new int[0], new AdMediaInfo[0], new long[0], new String[0]);
        int[] states = template.states;
        int stateCount = states.length;
        // With stateCount 0, newStateCount is max(0, 0) = 0, so the copy is empty and the fill
        // range 0..0 writes nothing; the durations step below works the same way.
        int newStateCount = Math.max(0, stateCount);
        int[] newStates = Arrays.copyOf(states, newStateCount);
        Arrays.fill(newStates, stateCount, newStateCount, 0);
        long[] durations = template.durationsUs;
        int durationCount = durations.length;
        int newDurationCount = Math.max(0, durationCount);
        long[] newDurations = Arrays.copyOf(durations, newDurationCount);
        Arrays.fill(newDurations, durationCount, newDurationCount, -9223372036854775807L);
        AdMediaInfo[] newMediaInfos = Arrays.copyOf(template.mediaInfos, 0);
        String[] newLanguages = Arrays.copyOf(template.languages, 0);
        NONE = new AdGroup(0, template.removedCount, newStates, newMediaInfos, newDurations, newLanguages);

        Util.reserve(1);
        Util.reserve(2);
        Util.reserve(3);
        Util.reserve(4);
    }

    public AdPlaybackState(AdGroup[] adGroups) {
        this.adGroupCount = adGroups.length;
        this.adGroups = adGroups;
    }

    /**
     * A negative index returns NONE; an index at or past adGroupCount throws
     * ArrayIndexOutOfBoundsException from the array access.
     */
    public final AdGroup getAdGroup(int i) {
        if (i < 0) {
            return NONE;
        }
        return adGroups[i];
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AdPlaybackState.class != obj.getClass()) {
            return false;
        }
        AdPlaybackState adPlaybackState = (AdPlaybackState) obj;
        return this.adGroupCount == adPlaybackState.adGroupCount && Arrays.equals(this.adGroups, adPlaybackState.adGroups);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int result = ((this.adGroupCount * 961 + (int) 0L) * 31 + (int) -9223372036854775807L) * 961;
        return Arrays.hashCode(this.adGroups) + result;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The output is built only from constants, so it is the same for every instance.
        return Strings.concat("AdPlaybackState(adsId=null, adResumePositionUs=0, adGroups=[", "])");
    }
}
