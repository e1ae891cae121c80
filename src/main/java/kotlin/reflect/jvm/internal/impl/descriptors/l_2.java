package kotlin.reflect.jvm.internal.impl.descriptors;

/** The owner a copy is made in. */
public interface l_2 extends DeclarationDescriptor {
}
