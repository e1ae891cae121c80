package kotlin.reflect.jvm.internal.impl.descriptors;

/** A receiver parameter, as a function copy builder takes it. */
public interface a0_2 extends ReceiverParameterDescriptor {
}
