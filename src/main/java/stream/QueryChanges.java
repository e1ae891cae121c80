package stream;

import observable.EventStream;

/** The changes of a search query, as a stream of query events. */
public abstract class QueryChanges {
    /** The query events, each let through once no other followed within millis. */
    public abstract EventStream debounce(long millis);
}
