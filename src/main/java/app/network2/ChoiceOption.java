/*
 * Two fixed, field-less NetworkState2 values, told apart only by identity because equals is not
 * overridden.
 */
package app.network2;

public final class ChoiceOption implements NetworkState2 {
    public static final ChoiceOption first = new ChoiceOption();
    public static final ChoiceOption second = new ChoiceOption();
}
