package chain;

import java.util.List;

import io.reactivex.ObservableSource;

import functional.Function2;

import nq.u_2;
import zp.t_2;

/**
 * Maps each item of an Observable (kind 1, as nq.u_2) and gathers the results: toSingle gives the
 * list of mapped items.
 */
public final class SingleChain<T, R> {

    final u_2<T, R> mapped;

    public SingleChain(ObservableSource<T> source, Function2<? super T, ? extends R> function, int kind) {
        mapped = new u_2<>(source, function, kind);
    }

    public t_2<List<R>> toSingle() {
        return mapped.j();
    }
}
