package androidx.compose.runtime

/** Renamed holder of Composer.Empty (a = the value of a slot nothing was remembered in). */
object m_2 {
    @JvmField
    val a: Any = Composer.Empty
}
