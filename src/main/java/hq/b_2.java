package hq;

import zp.e_2;

/**
 * Renamed name of RxJava 2's FuseToFlowable: a source that can hand itself on as a Flowable (a).
 */
public interface b_2 {
    e_2<Object> a();
}
