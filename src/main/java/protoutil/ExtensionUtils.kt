package protoutil

import protobuf.ProtoProperty

object ExtensionUtils {
    // the value of the extension set on proto, or null when it has none
    @JvmStatic
    fun getExtensionOrNull(proto: ProtoProperty, extension: Any): Any? {
        return proto.extensions[extension]
    }
}
