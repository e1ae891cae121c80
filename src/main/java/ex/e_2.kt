// Renamed name of a holder (of the given kind) whose value d is set after it is built.
package ex

class e_2(@JvmField val kind: Int) {
    @JvmField
    var d: Any? = null
}
