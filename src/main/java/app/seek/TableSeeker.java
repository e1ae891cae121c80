/*
 * Converts between playback time and byte position for data that starts at dataStart, using an
 * optional table of contents indexed by percent of the duration. Each table entry is a byte
 * position scaled so that 256 stands for dataSize. d turns a position into a scaled position,
 * finds its table segment through y_2.d and interpolates linearly between that segment's percent
 * times. i does the inverse: it interpolates a scaled position from the percent of the duration
 * and turns it into an absolute byte offset. Without a table, d returns 0 and i offers only the
 * point just past the header.
 */
package app.seek;

import f7.a0_2;
import f7.c0_2;

import n6.y_2;

import app.seek.f_2;

public final class TableSeeker implements f_2 {
    public final int bitrate;
    public final long dataEndPosition;
    public final long dataSize;
    public final long dataStart;
    public final long durationUs;
    public final int headerSize;
    /**
     * Entries are compared against offset * 256 / dataSize, so they live on a 0..256 scale, and
     * the entry after index 99 is taken to be 256.
     */
    public final long[] tableOfContents;

    public TableSeeker(long dataStart, int headerSize, long durationUs, int bitrate, long dataSize, long[] tableOfContents) {
        this.dataStart = dataStart;
        this.headerSize = headerSize;
        this.durationUs = durationUs;
        this.bitrate = bitrate;
        this.dataSize = dataSize;
        this.tableOfContents = tableOfContents;
        // -1 when the data size is unknown
        this.dataEndPosition = dataSize != -1L ? dataStart + dataSize : -1L;
    }

    // Position where the data ends.
    @Override
    public final long b() {
        return this.dataEndPosition;
    }

    // Bitrate.
    @Override
    public final int j() {
        return this.bitrate;
    }

    // Duration in microseconds.
    @Override
    public final long k() {
        return this.durationUs;
    }

    // Seekable only when a table of contents is present.
    @Override
    public final boolean c() {
        return this.tableOfContents != null;
    }

    // Time in microseconds for a byte position, interpolated from the 100-entry table of contents.
    @Override
    public final long d(long position) {
        long offset = position - this.dataStart;
        // Offsets at or inside the header, and any position when there is no table, map to time 0.
        if (c() && offset > this.headerSize) {
            long[] tableOfContents = this.tableOfContents;
            n6.a_2.k(tableOfContents);
            // Example: dataSize 1000 and offset 500 give a scaled position of 128.0.
            double scaledPosition = offset * 256.0 / this.dataSize;
            int index = y_2.d(tableOfContents, (long) scaledPosition, true);
            long durationUs = this.durationUs;
            // Example: durationUs 10_000_000 and index 40 give 4_000_000 here and 4_100_000 for
            // the next entry.
            long indexTimeUs = index * durationUs / 100L;
            long indexPosition = tableOfContents[index];
            int nextIndex = index + 1;
            long nextTimeUs = durationUs * nextIndex / 100L;
            long nextPosition;
            // The last entry has no successor, so its segment ends at 256, the end of the data.
            if (index == 99) {
                nextPosition = 256L;
            } else {
                nextPosition = tableOfContents[nextIndex];
            }
            // Equal bounds would divide by zero, so the fraction becomes 0 and the result is
            // indexTimeUs. Example: scaled position 128 between entries 120 and 136 gives fraction
            // 0.5, so the result is 4_000_000 + 50_000 = 4_050_000.
            return Math.round((indexPosition == nextPosition ? 0.0 : (scaledPosition - indexPosition) / (nextPosition - indexPosition)) * (nextTimeUs - indexTimeUs)) + indexTimeUs;
        }
        return 0L;
    }

    // Seek points for a time in microseconds.
    @Override
    public final a0_2 i(long timeUs) {
        boolean seekable = c();
        int headerSize = this.headerSize;
        long dataStart = this.dataStart;
        // With no table there is a single seek point at time 0, just after the header.
        if (!seekable) {
            c0_2 seekPoint = new c0_2(0L, dataStart + headerSize);
            return new a0_2(seekPoint, seekPoint);
        }
        // timeUs is passed to y_2.h with the bounds 0 and durationUs, and the result is also the
        // time reported in the seek point.
        long clampedTimeUs = y_2.h(timeUs, 0L, this.durationUs);
        // Example: 4_050_000 of 10_000_000 gives percent 40.5.
        double percent = clampedTimeUs * 100.0 / this.durationUs;
        double scaledPosition = 0.0;
        // A percent of 0 or less keeps the scaled position at 0, and a percent of 100 or more maps
        // it to 256.
        if (!(percent <= 0.0)) {
            if (percent >= 100.0) {
                scaledPosition = 256.0;
            } else {
                int index = (int) percent;
                long[] tableOfContents = this.tableOfContents;
                n6.a_2.k(tableOfContents);
                double indexPosition = tableOfContents[index];
                // Continuing the example, index 40 with entries 120 and 136 gives 120 + 16 * 0.5 =
                // 128.
                scaledPosition = ((index == 99 ? 256.0 : tableOfContents[index + 1]) - indexPosition) * (percent - index) + indexPosition;
            }
        }
        double fraction = scaledPosition / 256.0;
        long dataSize = this.dataSize;
        // A fraction of 0.5 with dataSize 1000 rounds to 500, which is passed to y_2.h with
        // headerSize and dataSize - 1 as bounds.
        long offset = y_2.h(Math.round(fraction * dataSize), headerSize, dataSize - 1L);
        c0_2 seekPoint = new c0_2(clampedTimeUs, dataStart + offset);
        // The same point is returned as both members of the pair.
        return new a0_2(seekPoint, seekPoint);
    }
}
