package kotlin.jvm.internal;

/** A function object held as the function it is (a lambda of the app's code). */
public interface j {
}
