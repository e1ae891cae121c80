package collection

/** A list of longs: content holds them, its first count slots used. */
class GrowableLongArray(initialCapacity: Int) {
    var content: LongArray = LongArray(initialCapacity)

    var count: Int = 0
}
