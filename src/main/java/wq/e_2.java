package wq;

import io.reactivex.schedulers.Schedulers;

import zp.s_2;

/**
 * Renamed name of RxJava 2's Schedulers: c is Schedulers.io().
 */
public final class e_2 {

    public static final s_2 c = new s_2(Schedulers.io());

    private e_2() {
    }
}
