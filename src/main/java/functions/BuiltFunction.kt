package functions

import kotlin.reflect.jvm.internal.impl.descriptors.v_2

/** A function a copy builder built. */
open class BuiltFunction(@JvmField val name: String) : v_2
