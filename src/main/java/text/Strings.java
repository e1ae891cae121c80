package text;

/** Finishes a data class's toString text: its last value and the closing text. */
public final class Strings {
    private Strings() {
    }

    public static String appendToString(StringBuilder builder, String lastValue, String close) {
        builder.append(lastValue);
        builder.append(close);
        return builder.toString();
    }
}
