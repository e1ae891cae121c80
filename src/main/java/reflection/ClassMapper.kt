package reflection

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

/** Maps a class descriptor to another one; null keeps the class as it is. */
interface ClassMapper {
    fun mapClass(classDescriptor: ClassDescriptor): ClassDescriptor?
}
