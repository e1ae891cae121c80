/*
 * Builds a deserialized constructor descriptor by passing the containing declaration, original,
 * annotations, primary flag, kind and source unchanged to DeserializedDescriptor. It adds no state
 * or behavior of its own.
 */
package descriptors.deserialized;

import kotlin.reflect.jvm.internal.impl.descriptors.c_2;
import kotlin.reflect.jvm.internal.impl.descriptors.f_2;
import kotlin.reflect.jvm.internal.impl.descriptors.k;
import kotlin.reflect.jvm.internal.impl.descriptors.p0_2;

import app.melvidor.DeserializedDescriptor;

import annotations.Annotations;

public final class DeserializedConstructorDescriptor extends DeserializedDescriptor
{
    public DeserializedConstructorDescriptor(f_2 containingDeclaration,
            k original, Annotations annotations, boolean isPrimary, c_2 kind, p0_2 source)
    {
        super(containingDeclaration, original, annotations, isPrimary, kind, source);
    }

}
