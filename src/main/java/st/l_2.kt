// Renamed name of a source SearchTextUtils can be built from; d is the default one.
package st

class l_2 {
    companion object {
        @JvmField
        val d = l_2()
    }
}
