package oq;

import io.reactivex.SingleEmitter;

/**
 * Renamed name of RxJava 2's SingleCreate emitter: a emits the value, b the error, on the real
 * SingleEmitter it wraps.
 */
public final class a_2 {

    final SingleEmitter<Object> emitter;

    @SuppressWarnings("unchecked")
    public a_2(SingleEmitter<?> emitter) {
        this.emitter = (SingleEmitter<Object>) emitter;
    }

    public void a(Object value) {
        emitter.onSuccess(value);
    }

    public void b(Throwable error) {
        emitter.onError(error);
    }
}
