package p9

/**
 * A query with its arguments by 1-based index: x the type of each (1 long, 2 double, 3 string,
 * 4 blob, 5 null) and y, A, H, L the values of each type.
 */
class e_2(@JvmField val d: String, argCount: Int) {
    @JvmField val x = IntArray(argCount + 1)
    @JvmField val y = LongArray(argCount + 1)
    @JvmField val A = DoubleArray(argCount + 1)
    @JvmField val H = arrayOfNulls<String>(argCount + 1)
    @JvmField val L = arrayOfNulls<ByteArray>(argCount + 1)
}
