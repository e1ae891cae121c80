package kotlin.reflect.jvm.internal.impl.descriptors;

/** The visibility a copy gets. */
public interface p_2 {
    DescriptorVisibility getVisibility();
}
