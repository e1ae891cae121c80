package visitors

import names.ClassId
import names.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

/** Visits the arguments of an annotation. */
interface ArgumentVisitor {
    fun visit(name: Name, value: Any?)
    fun visitClassLiteral(name: Name?, value: ClassLiteralValue?)
    fun visitEnum(name: Name?, enumClassId: ClassId?, enumEntryName: Name?)
    fun visitAnnotation(name: Name?, classId: ClassId?): ArgumentVisitor?
    fun visitArray(name: Name): ArrayArgumentVisitor?
    fun visitEnd()
}

/** Visits the elements of an array argument. */
interface ArrayArgumentVisitor {
    fun visit(value: Any?)
    fun visitEnd()
}
