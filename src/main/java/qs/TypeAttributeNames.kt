// Renamed names of the attributes a Java type is read with: b_2 its flexibility, a_2 the
// attributes (b the flexibility, c whether they are flexible; b(...) a copy with another flexibility).
package qs

enum class b_2 { INFLEXIBLE, FLEXIBLE_UPPER_BOUND, FLEXIBLE_LOWER_BOUND }

class a_2(@JvmField val b: b_2, @JvmField val c: Boolean) {
    fun b(flexibility: b_2): a_2 = a_2(flexibility, c)
}
