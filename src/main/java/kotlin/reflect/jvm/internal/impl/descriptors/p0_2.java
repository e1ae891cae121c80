package kotlin.reflect.jvm.internal.impl.descriptors;

/** A function copy builder. */
public interface p0_2 extends u_2 {
}
