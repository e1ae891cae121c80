package fragments

import deserialization.ClassDataSource

/** A package fragment read from serialized metadata, with the finder of its classes' data. */
interface DeserializedFragment : kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor {
    val classDataSource: ClassDataSource
}
