/*
 * Holds a value with start and end ints in final fields, set once by the constructor.
 */
package app.chat;

public final class RangeValue {
    public final int end;
    public final int start;
    public final Object value;

    public RangeValue(Object value, int start, int end) {
        this.value = value;
        this.start = start;
        this.end = end;
    }
}
