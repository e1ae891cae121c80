package yp

import java.util.concurrent.atomic.AtomicInteger

/** Counts the requests in flight: c() starts one; a is the counter. */
object b_2 {
    @JvmField
    val a = AtomicInteger()

    @JvmStatic
    fun c() {
        a.incrementAndGet()
    }
}
