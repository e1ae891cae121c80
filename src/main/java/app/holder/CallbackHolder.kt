/*
 * Pairs a value with a callback, basing equality and hashing on the value alone. Two holders with
 * the same value but different callbacks are therefore equal.
 */
package app.holder

import factory.Factory
import kotlin.jvm.internal.n_2

class CallbackHolder(val value: Any, callback: Factory<*>) {

    val callback: n_2<*> = callback as n_2<*>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || CallbackHolder::class.java != other.javaClass) {
            return false
        }
        val that = other as CallbackHolder
        if (value != that.value) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = value.hashCode()
}
