/*
 * A fluent builder for a function descriptor's copy: each setter returns the builder so that calls
 * chain, and build yields the finished copy.
 */
package kotlin.reflect.jvm.internal.impl.descriptors;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;

/** Builds a copy of a function; each setter gives the builder back. */
public interface u_2 {
    u_2 a(List<Object> list);

    u_2 b(ReceiverParameterDescriptor receiver);

    u_2 c();

    u_2 d(TypeSubstitution substitution);

    u_2 j();

    u_2 k();

    u_2 m(KotlinType type);

    u_2 n();

    u_2 o();

    u_2 r(DeclarationDescriptor owner);

    /**
     * Visibility is read through p_2's getVisibility rather than passed as a DescriptorVisibility.
     */
    u_2 t(p_2 visibility);

    u_2 u();

    /**
     * The callable member kind arrives wrapped in c_2's kind field.
     */
    u_2 v(c_2 kind);

    u_2 w(Name name);

    u_2 x(Annotations additionalAnnotations);

    u_2 y();

    v_2 build();
}
