package operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import functions.Mapper;

/**
 * The source's items passed through the mapper (kind 0: RxJava's map), for the archived advice's
 * chat event stream.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ObservableWrapper extends Observable {
    public final ObservableSource source;
    public final Mapper mapper;
    public final int kind;

    public ObservableWrapper(ObservableSource source, Mapper mapper, int kind) {
        this.source = source;
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        Observable.wrap(source).map(item -> mapper.map(item)).subscribe(observer);
    }
}
