/*
 * Checks that an RxJava Single observed on Schedulers.mainScheduler() delivers its value on the
 * main looper's thread, and only once that looper is drained.
 */
package app.scheduler

import android.os.Looper
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HandlerSchedulerTest {

    @Test
    fun observeOnMainSchedulerDeliversOnTheMainLooper() {
        var thread: Thread? = null
        Single.just(1).observeOn(Schedulers.mainScheduler()).subscribe { _ -> thread = Thread.currentThread() }
        // Nothing has been delivered at subscribe time, because delivery is posted to the main
        // looper and Robolectric holds it there until idle().
        assertEquals(null, thread)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper().thread, thread)
    }
}
