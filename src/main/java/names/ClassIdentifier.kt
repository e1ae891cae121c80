package names

/** A dotted name; the root package has the empty one. */
class DottedName(private val value: String) {
    fun asString(): String = value

    fun isRoot(): Boolean = value.isEmpty()

    override fun toString(): String = value
}

/** A class named by its package and its name inside the package (Outer.Inner for nested ones). */
class ClassIdentifier(private val packageName: DottedName, private val relativeName: DottedName) {
    fun packageFqName(): DottedName = packageName

    fun relativeClassName(): DottedName = relativeName
}
