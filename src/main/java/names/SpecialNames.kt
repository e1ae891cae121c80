package names

import kotlin.reflect.jvm.internal.impl.name.Name

object SpecialNames {
    /** The name a companion object gets when it is declared without one. */
    @JvmField
    val DEFAULT_COMPANION: Name = kotlin.reflect.jvm.internal.impl.name.SpecialNames.DEFAULT_NAME_FOR_COMPANION_OBJECT
}
