package ru

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The thread state of a coroutine context with [size] thread context elements: each element's old
 * value (b) and the element (c) are written at index d, which then advances.
 */
class x_2(@JvmField val a: CoroutineContext, size: Int) {
    @JvmField val b = arrayOfNulls<Any?>(size)
    @JvmField val c = arrayOfNulls<ThreadContextElement<*>>(size)
    @JvmField var d = 0
}
