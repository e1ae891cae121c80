/*
 * Contract for a cache that stores timed entries under a long key and can be emptied.
 */
package app.dispatch;

import app.target.TimedEntry;

public interface ExpiringCache {
    void add(long j, TimedEntry entry);

    void clear();
}
