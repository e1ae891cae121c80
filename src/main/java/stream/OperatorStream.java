package stream;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import observable.EventStream;

/** The upstream's events through one operator: kind 0 maps them (a Function), 2 filters them (a Predicate). */
public final class OperatorStream extends EventStream {
    @SuppressWarnings("unchecked")
    public OperatorStream(EventStream upstream, Object operator, int kind) {
        super(kind == 0
                ? upstream.source.map((Function<Object, Object>) operator)
                : upstream.source.filter((Predicate<Object>) operator));
    }
}
