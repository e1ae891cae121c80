package renderer

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/** The modifiers a DescriptorPrinter may write. */
enum class RendererModifier {
    VISIBILITY, MODALITY, OVERRIDE, ANNOTATIONS, INNER, MEMBER_KIND, DATA, INLINE, EXPECT, ACTUAL, CONST, LATEINIT, FUN, VALUE;

    companion object {
        @JvmField
        val ALL: Set<RendererModifier> = values().toSet()
    }
}

/** How property accessors are written: as "getter for ..." (PRETTY), as functions (DEBUG), or not at all. */
enum class AccessorRenderingPolicy { PRETTY, DEBUG, NONE }

/** Writes a value parameter as its name. */
class ParameterTransform private constructor() : (ValueParameterDescriptor) -> CharSequence {
    override fun invoke(parameter: ValueParameterDescriptor): CharSequence = parameter.name.asString()

    companion object {
        @JvmField
        val INSTANCE = ParameterTransform()
    }
}

/** Writes a supertype with the printer. */
class SupertypeTransform(private val printer: DescriptorPrinter, private val kind: Int) : (KotlinType) -> CharSequence {
    override fun invoke(type: KotlinType): CharSequence = printer.renderType(type)
}
