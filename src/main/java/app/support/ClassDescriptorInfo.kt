/*
 * Describes a class binary as a container source: presentableString renders Class 'a.b.C' from the
 * class id's name, and toString prefixes the descriptor with this type's name.
 */
package app.support

import `is`.ClassIds
import reflection.KotlinClassBinary
import sources.AbiStability
import sources.ContainerSource

class ClassDescriptorInfo(
    @JvmField val descriptor: KotlinClassBinary,
    abiStability: AbiStability
) : ContainerSource {
    override fun presentableString(): String {
        val classId = ClassIds.classIdOf(descriptor.klass)
        return "Class '${classId.fqName().asString()}'"
    }

    override fun toString(): String {
        return "${ClassDescriptorInfo::class.java.simpleName}: $descriptor"
    }
}
