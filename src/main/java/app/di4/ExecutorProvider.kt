/*
 * Supplies an Executor-based object for one of four fixed variants, picked by index. Each shared
 * instance looks up a different qualifier class paired with Executor from the given container and
 * hands the cast result to z_2.l.
 */
package app.di4

import ag.a_2
import ag.b_2
import ag.c_2
import ag.d_2
import bg.f_2
import bg.r_2
import java.util.concurrent.Executor
import kotlinx.coroutines.z_2
import app.camera2.s1_2

class ExecutorProvider(@JvmField val index: Int) : f_2 {

    companion object {
        @JvmField
        val executorA = ExecutorProvider(0)

        @JvmField
        val executorC = ExecutorProvider(1)

        @JvmField
        val executorB = ExecutorProvider(2)

        @JvmField
        val executorD = ExecutorProvider(3)
    }

    /**
     * Index 0 maps to a_2, 1 to c_2 and 2 to b_2. Any other index, including 3, maps to d_2
     * through the else branch.
     */
    override fun c(container: s1_2): Any = when (index) {
        0 -> container.w(r_2(a_2::class.java, Executor::class.java)).let {
            z_2.l(it as Executor)
        }
        1 -> container.w(r_2(c_2::class.java, Executor::class.java)).let {
            z_2.l(it as Executor)
        }
        2 -> container.w(r_2(b_2::class.java, Executor::class.java)).let {
            z_2.l(it as Executor)
        }
        else -> container.w(r_2(d_2::class.java, Executor::class.java)).let {
            z_2.l(it as Executor)
        }
    }
}
