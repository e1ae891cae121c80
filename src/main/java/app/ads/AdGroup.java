/*
 * Immutable description of one ad group: a count, a removed count and parallel per-ad arrays of
 * states, media infos, durations and languages. It also builds URIs once from the media infos at
 * construction. findNextAdIndex scans the states array for the next ad whose state is 0 or 1, and
 * equals and hashCode compare the value fields so groups can be compared as a whole.
 */
package app.ads;

import android.net.Uri;

import java.util.Arrays;

import mediautil.Assertions;
import mediautil.Util;
import app.util2.AppUtils;

public final class AdGroup {
    public final int count;
    public final int removedCount;
    public final int[] states;
    public final AdMediaInfo[] mediaInfos;
    public final long[] durationsUs;
    public final Uri[] uris;
    public final String[] languages;

    static {
        AppUtils.validateFive(0, 1, 2, 3, 4);
        AppUtils.validateFive(5, 6, 7, 8, 9);
        Util.reserve(10);
    }

    public AdGroup(int count, int removedCount, int[] states, AdMediaInfo[] mediaInfos, long[] durationsUs, String[] languages) {
        // states and mediaInfos must have equal length, since uris is sized from mediaInfos;
        // durationsUs and languages are not length-checked. The arrays are stored as passed, not
        // copied, and a null media info gives a null URI at that index.
        Assertions.checkArgument(states.length == mediaInfos.length);
        this.count = count;
        this.removedCount = removedCount;
        this.states = states;
        this.mediaInfos = mediaInfos;
        this.durationsUs = durationsUs;
        this.uris = new Uri[mediaInfos.length];
        for (int index = 0; index < this.uris.length; index++) {
            AdMediaInfo adMediaInfo = mediaInfos[index];
            this.uris[index] = adMediaInfo == null ? null : adMediaInfo.request.uri;
        }
        this.languages = languages;
    }

    /**
     * Returns the first index after index whose state is 0 or 1, or states.length when none
     * remains. For states [2, 3, 0] and index -1 it skips 0 and 1 and returns 2; for index 2 it
     * returns 3 at once.
     */
    public final int findNextAdIndex(int index) {
        int next = index + 1;
        while (true) {
            int[] states = this.states;
            if (next >= states.length) {
                return next;
            }
            int state = states[next];
            if (state == 0 || state == 1) {
                break;
            }
            next++;
        }
        return next;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AdGroup.class != obj.getClass()) {
            return false;
        }
        AdGroup adGroup = (AdGroup) obj;
        return this.count == adGroup.count && this.removedCount == adGroup.removedCount && Arrays.equals(this.mediaInfos, adGroup.mediaInfos) && Arrays.equals(this.states, adGroup.states) && Arrays.equals(this.durationsUs, adGroup.durationsUs) && Arrays.equals(this.languages, adGroup.languages);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int result = (this.count * 31 + this.removedCount) * 31;
        int timeHash = (int) 0L;
        int withMediaInfos = (Arrays.hashCode(this.mediaInfos) + (result + timeHash) * 31) * 31;
        int withStates = (Arrays.hashCode(this.states) + withMediaInfos) * 31;
        return (((Arrays.hashCode(this.durationsUs) + withStates) * 31 + timeHash) * 961 + Arrays.hashCode(this.languages)) * 31;
    }
}
