// Built-in class names and type checks, handing on to kotlin-reflect.
package builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object BuiltInNames {
    @JvmField
    val UNIT: FqNameUnsafe = StandardNames.FqNames.unit
}

object TypeChecks {
    /** Whether type is the class named fqName (not nullable). */
    @JvmStatic
    fun isClassType(type: KotlinType, fqName: FqNameUnsafe): Boolean {
        // A type whose constructor declares something other than a class, such as a type
        // parameter, cannot be the named class, so it returns false early.
        val descriptor = type.constructor.declarationDescriptor as? ClassDescriptor ?: return false
        // A nullable type such as Unit? is rejected even when its class matches.
        return !type.isMarkedNullable && DescriptorUtils.getFqName(descriptor) == fqName
    }

    @JvmStatic
    fun isNothing(type: KotlinType): Boolean = KotlinBuiltIns.isNothing(type)

    /**
     * Unlike isClassType, this accepts both Any and Any?.
     */
    @JvmStatic
    fun isAnyType(type: KotlinType): Boolean = KotlinBuiltIns.isAnyOrNullableAny(type)
}
