package transform;

import io.reactivex.Observer;
import io.reactivex.SingleSource;

import functional.Function2;

import zp.l_2;

/**
 * A Single turned into an Observable by a function, picked by kind as mq.a_2 does: 2
 * flatMapObservable, 4 flattenAsObservable.
 */
public final class TransformSingle<T> extends l_2<T> {

    final mq.a_2<T> operator;

    public TransformSingle(int kind, SingleSource<?> source, Function2<?, ?> function) {
        operator = new mq.a_2<>(kind, source, function);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        operator.subscribe(observer);
    }
}
