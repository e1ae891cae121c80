package kotlin.reflect.jvm.internal.impl.descriptors;

/** A function a copy builder built. */
public interface v_2 {
}
