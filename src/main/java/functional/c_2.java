package functional;

/**
 * Renamed name of RxJava 2's Consumer, used without a type argument (eq.c_2 of Object).
 */
public interface c_2 extends eq.c_2<Object> {
}
