// Renamed names of the reflection type model: x_2 a type (K its constructor), c1_2 a variance,
// p0_2 a type projection, g0 a projection of a type with a variance, z0_2 the star projection of
// a type parameter (k builds it).
package tt

import kotlin.reflect.jvm.internal.impl.descriptors.t0_2

interface x_2 {
    fun K(): Constructor

    interface Constructor {
        val parameters: List<t0_2>
    }
}

enum class c1_2(val allowsOutPosition: Boolean) {
    INVARIANT(true),
    IN_VARIANCE(false),
    OUT_VARIANCE(true)
}

interface p0_2 {
    val projectionKind: c1_2
}

class g0(@JvmField val type: x_2, override val projectionKind: c1_2) : p0_2

class z0_2(@JvmField val typeParameter: t0_2) : p0_2 {
    override val projectionKind: c1_2 get() = c1_2.OUT_VARIANCE

    companion object {
        @JvmStatic
        fun k(typeParameter: t0_2, attr: qs.a_2): p0_2 = z0_2(typeParameter)
    }
}
