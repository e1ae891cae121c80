package bq;

import io.reactivex.android.schedulers.AndroidSchedulers;

import zp.s_2;

/**
 * Renamed name of RxAndroid's AndroidSchedulers: a() is the main thread scheduler.
 */
public final class b_2 {

    private static final s_2 MAIN = new s_2(AndroidSchedulers.mainThread());

    private b_2() {
    }

    public static s_2 a() {
        return MAIN;
    }
}
