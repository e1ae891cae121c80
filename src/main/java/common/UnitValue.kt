package common

/** The Unit value, for visitors that return one. */
object UnitValue {
    @JvmField
    val INSTANCE: Unit = Unit
}
