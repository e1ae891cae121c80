/*
 * Serves two roles from the same four fields. As a track-info factory it builds one entry per
 * track, and all entries share one audio channel filter. As a completion callback it reports
 * either an exception or a result to a listener, in the second case optionally after waiting up to
 * two seconds for a worker thread. The boolean is passed to every track entry in the first role
 * and decides in the second whether to wait.
 */
package app.base.host;

import hg.y_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.ads.o0_2;

import nf.a0_2;
import nf.d0_2;
import nf.t0_2;

public final class ExecutorCallback implements TrackInfoFactory, ic.g_2 {
    public final Object callbackHolder;
    public final Object sessionHolder;
    public final boolean failOnTimeout;
    public final Object resultHolder;

    public ExecutorCallback(boolean z, Object obj, Object obj2, Object obj3) {
        this.callbackHolder = obj;
        this.sessionHolder = obj2;
        this.failOnTimeout = z;
        this.resultHolder = obj3;
    }

    @Override
    public t0_2 create(int groupIndex, o0_2 trackGroup, int[] sources) {
        ActivityHelper helper = (ActivityHelper) this.callbackHolder;
        Parameters defaultParameters = (Parameters) this.sessionHolder;
        int[] rendererTracks = (int[]) this.resultHolder;
        helper.getClass();

        // One filter instance is shared by every entry in the group.
        AudioPassthroughPredicate filter = new AudioPassthroughPredicate(helper, defaultParameters);
        int trackType = rendererTracks[groupIndex];

        a0_2 builder = d0_2.a0();
        for (int index = 0; index < trackGroup.a; index++) {
            builder.a(new NewFileFabClickListener(groupIndex, trackGroup, index, defaultParameters,
                    sources[index], this.failOnTimeout, filter, trackType));
        }
        return builder.g();
    }

    @Override
    public void d(Exception otherException) {
        og.b_2 session = (og.b_2) this.callbackHolder;
        ce.g_2 mediaPlayer = (ce.g_2) this.sessionHolder;
        hg.a_2 dataSession = (hg.a_2) this.resultHolder;

        // An exception is passed to c, and no result is reported afterwards.
        if (otherException != null) {
            mediaPlayer.c(otherException);
            return;
        }

        if (!this.failOnTimeout) {
            mediaPlayer.d(dataSession);
            return;
        }

        // The latch and the session are handed to a worker that runs on a new thread.
        CountDownLatch signalObject = new CountDownLatch(1);
        Thread syncThread = new Thread(new l6.b_2(8, session, signalObject));
        syncThread.start();
        ExecutorService executor = y_2.a;

        // Waits up to two seconds for the worker, re-asserting any interrupt afterwards
        long remaining = TimeUnit.SECONDS.toNanos(2L);
        long deadline = System.nanoTime() + remaining;
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    // Waits at most two seconds in total, because each interrupt recomputes the
                    // remaining time from a fixed deadline; an interrupt at 0.5 s leaves 1.5 s.
                    // The result is reported whether the latch opened or the wait timed out.
                    signalObject.await(remaining, TimeUnit.NANOSECONDS);
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                    remaining = deadline - System.nanoTime();
                }
            }
        } finally {
            // Restores the interrupt status that the retry loop cleared, so callers still see it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        mediaPlayer.d(dataSession);
    }
}
