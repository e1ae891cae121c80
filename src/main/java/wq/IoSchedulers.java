package wq;

import zp.s_2;

/**
 * Another name of RxJava 2's Schedulers.io() (wq.e_2.c), under the three field names its callers use.
 */
public final class IoSchedulers {

    public static final s_2 IoScheduler = e_2.c;
    public static final s_2 io = e_2.c;
    public static final s_2 IO = e_2.c;

    private IoSchedulers() {
    }
}
