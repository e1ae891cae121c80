package zp;

/**
 * Renamed name of RxJava 2's SingleOnSubscribe: g gets the emitter of each subscriber.
 */
public interface w_2 {

    void g(oq.a_2 emitter);
}
