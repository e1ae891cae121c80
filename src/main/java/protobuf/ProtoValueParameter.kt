package protobuf

/**
 * A value parameter of the Kotlin metadata. Flags: 4 inline type, 8 type id.
 */
class ProtoValueParameter(
    val flags: Int,
    val type: ProtoType,
    val typeId: Int
)
