package typetable

import protobuf.ProtoType

/**
 * The types a metadata entry refers to by index.
 */
class TypeTable(private val types: List<ProtoType>) {
    fun get(index: Int): ProtoType = types[index]
}
