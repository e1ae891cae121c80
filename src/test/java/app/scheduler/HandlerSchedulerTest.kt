package app.scheduler

import android.os.Looper
import app.internal.NoOpDisposable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HandlerSchedulerTest {

    @Test
    fun observeOnMainSchedulerDeliversOnTheMainLooper() {
        var thread: Thread? = null
        Single.just(1).observeOn(Schedulers.mainScheduler()).subscribe { _ -> thread = Thread.currentThread() }
        assertEquals(null, thread)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper().thread, thread)
    }

    @Test
    fun disposingAWorkerDropsOnlyItsOwnTasks() {
        val ran = mutableListOf<String>()
        val first = Schedulers.mainScheduler().createWorker()
        val second = Schedulers.mainScheduler().createWorker()
        first.schedule({ ran.add("first") }, 10, TimeUnit.MILLISECONDS)
        second.schedule({ ran.add("second") }, 10, TimeUnit.MILLISECONDS)
        first.dispose()
        assertTrue(first.isDisposed)
        assertSame(NoOpDisposable.INSTANCE, first.schedule({ ran.add("late") }, 0, TimeUnit.MILLISECONDS))
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
        assertEquals(listOf("second"), ran)
    }
}
