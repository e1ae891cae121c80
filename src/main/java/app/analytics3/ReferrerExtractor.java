/*
 * Shared Function that maps an AttributeEntry to its value field; any other input fails the cast.
 */
package app.analytics3;

import java.util.function.Function;

public final class ReferrerExtractor implements Function {
    public static final ReferrerExtractor instance = new ReferrerExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((AttributeEntry) obj).value;
    }
}
