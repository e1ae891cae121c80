package androidx.lifecycle;

/**
 * Renamed name of a MutableLiveData its callers build with a kind (all of them pass 1, a plain live
 * value): i posts a value.
 */
public class o0_2<T> extends q0_2<T> {

    public final int kind;

    public o0_2(int kind) {
        this.kind = kind;
    }
}
