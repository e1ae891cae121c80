package androidx.lifecycle;

/**
 * Renamed name of the lifecycle library's MutableLiveData: i posts a value to the main thread, k sets it on the main thread.
 */
public class q0_2<T> extends MutableLiveData<T> {

    public q0_2() {
        super();
    }

    /** MutableLiveData(value): starts with the given value. */
    public q0_2(T value) {
        super(value);
    }

    /** observe */
    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** postValue */
    public void i(T value) {
        postValue(value);
    }

    /** getValue */
    public T d() {
        return getValue();
    }

    /** setValue */
    public void k(T value) {
        setValue(value);
    }
}
