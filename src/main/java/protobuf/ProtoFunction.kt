package protobuf

/**
 * A function of the Kotlin metadata. Flags: 8 inline return type, 0x10 return type id,
 * 0x20 inline receiver type, 0x40 receiver type id.
 */
class ProtoFunction(
    val flags: Int,
    val returnType: ProtoType,
    val returnTypeId: Int,
    val receiverType: ProtoType?,
    val receiverTypeId: Int
)
