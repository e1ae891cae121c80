package l2

/**
 * A saveable state registry's save pass: c the saved values by key, d the value providers in hash
 * slots (a the slot markers, eight one-byte markers a word, b the keys, c the providers).
 */
class e_2(@JvmField val c: MutableMap<String, List<Any?>>, @JvmField val d: Slots) {

    class Slots(@JvmField val a: LongArray, @JvmField val b: Array<String>, @JvmField val c: Array<Any?>)
}
