package app.result

/** The value a step returns when it has nothing to hand on (Unit). */
object Done {
    @JvmField
    val VALUE: Unit = Unit
}
