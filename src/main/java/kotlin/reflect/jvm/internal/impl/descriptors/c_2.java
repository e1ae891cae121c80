package kotlin.reflect.jvm.internal.impl.descriptors;

/** The kind of callable member a copy is made as. */
public final class c_2 {
    public final CallableMemberDescriptor.Kind kind;

    public c_2(CallableMemberDescriptor.Kind kind) {
        this.kind = kind;
    }
}
