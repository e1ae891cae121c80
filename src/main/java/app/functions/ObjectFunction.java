package app.functions;

/** A one-argument function over untyped values (a Kotlin (Any?) -> Any? for Java callers). */
public interface ObjectFunction {
    Object invoke(Object value);
}
