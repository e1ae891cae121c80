package c5;

/**
 * Renamed name of androidx.core.util.Pair: the pair itself, with its two values also under the
 * short field names a (first) and b (second).
 */
public class b_2<F, S> extends androidx.core.util.Pair<F, S> {

    public final F a;
    public final S b;

    public b_2(F first, S second) {
        super(first, second);
        this.a = first;
        this.b = second;
    }
}
