/*
 * A contract for something that supplies a value and can say whether a given value is valid.
 */
package app.util.source;

public interface ValueSource {
    boolean isValid(Object value);

    Object getValue();
}
