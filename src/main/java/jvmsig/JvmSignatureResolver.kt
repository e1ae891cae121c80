/*
 * Reads a Kotlin property's JVM field name and descriptor from the JVM property-signature
 * extension on its protobuf message, resolving both string indices through the NameResolver.
 */
package jvmsig

import names.NameResolver
import protobuf.ProtoProperty
import protoutil.ExtensionUtils
import signatures.JvmExtensions
import signatures.PropertySignature
import typetable.TypeTable

/**
 * A field's JVM name and descriptor.
 */
class FieldSignature(val name: String, val desc: String)

object JvmSignatureResolver {
    // the field of proto's property signature; null when there is none
    @JvmStatic
    fun fieldSignature(
        proto: ProtoProperty,
        nameResolver: NameResolver,
        typeTable: TypeTable,
        requireHasFieldFlag: Boolean
    ): FieldSignature? {
        val signature = ExtensionUtils.getExtensionOrNull(proto, JvmExtensions.propertySignature) as PropertySignature?
            ?: return null
        val field = signature.field
        // With requireHasFieldFlag set, bit 0 of the signature's flags must be set: flags 2 gives
        // null, while flags 3 passes.
        if (field == null || (requireHasFieldFlag && (signature.flags and 1) != 1)) {
            return null
        }
        return FieldSignature(nameResolver.getString(field.name), nameResolver.getString(field.desc))
    }
}
