package protobuf

/**
 * A property of the Kotlin metadata. Flags: 8 inline return type, 0x10 return type id.
 * extensions holds the extension values set on it, by extension.
 */
class ProtoProperty(
    val flags: Int,
    val returnType: ProtoType,
    val returnTypeId: Int,
    val extensions: Map<Any, Any?>
)
