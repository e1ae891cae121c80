// Renamed name of the descriptor helpers: e gives the built-in types of a descriptor's module.
package jt

import kotlin.reflect.jvm.internal.impl.descriptors.t0_2

/** The built-in types: n the nullable Any type. */
interface BuiltIns {
    fun n(): tt.x_2
}

object d_2 {
    @JvmStatic
    fun e(descriptor: t0_2): BuiltIns = descriptor.builtIns()
}
