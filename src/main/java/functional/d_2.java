package functional;

/**
 * Renamed name of RxJava 2's Function, used without type arguments (eq.d_2 of Object).
 */
public interface d_2 extends eq.d_2<Object, Object> {
}
