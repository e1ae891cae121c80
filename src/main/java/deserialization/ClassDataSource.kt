package deserialization

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import names.ClassId

/** Finds the serialized data of a class (kotlin-reflect's ClassDataFinder). */
interface ClassDataSource {
    fun loadClassData(classId: ClassId): ClassData?
}
