package observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

/** A stream of events (an RxJava 2 Observable of any value). */
public class EventStream {
    public final Observable<Object> source;

    @SuppressWarnings("unchecked")
    public EventStream(ObservableSource<?> source) {
        this.source = Observable.wrap((ObservableSource<Object>) source);
    }

    /** The same events, delivered on the scheduler. */
    public final EventStream observeOn(Scheduler scheduler) {
        return new EventStream(source.observeOn(scheduler));
    }

    public final void subscribe(Observer<Object> observer) {
        source.subscribe(observer);
    }
}
