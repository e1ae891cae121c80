package protobuf

/**
 * A type of the Kotlin metadata. Flag 0x100 marks an inline linked type, 0x200 a type table id.
 */
class ProtoType(
    val flags: Int,
    val linkedType: ProtoType?,
    val linkedTypeId: Int
)
