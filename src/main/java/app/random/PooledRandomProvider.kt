/*
 * Hands out each Random by calling get on randomPool and casting the result.
 */
package app.random

import com.squareup.picasso.c_2
import java.util.Random

class PooledRandomProvider : RandomProvider() {
    val randomPool = c_2(13)

    override fun getRandom(): Random {
        return randomPool.get() as Random
    }
}
