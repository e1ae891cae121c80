package signatures

/**
 * A JVM name and descriptor, both as string indices.
 */
class JvmMemberSignature(val name: Int, val desc: Int)

/**
 * The JVM members of a property. Flag 1 marks the field, flag 2 the synthetic method.
 */
class PropertySignature(
    val flags: Int,
    val field: JvmMemberSignature?,
    val syntheticMethod: JvmMemberSignature
)
