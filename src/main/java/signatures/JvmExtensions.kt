package signatures

/**
 * The JVM extensions of the Kotlin metadata, the keys of ProtoProperty.extensions.
 */
object JvmExtensions {
    @JvmField
    val propertySignature: Any = "propertySignature"
}
