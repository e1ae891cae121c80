/*
 * Batches a view's prefetch requests: schedule adds each as a kind 0 entry and posts the queue
 * once per batch, and run drains the batch, kind 1 entries before kind 0.
 */
package prefetch;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Prefetch requests queued on a view: one post of the view runs them all, the kind 1 entries
 * first.
 */
public class PrefetchQueue implements PrefetchTask, Runnable {
    public final List<PrefetchEntry> entries = new ArrayList<>();
    public boolean scheduled;
    public final View view;

    public PrefetchQueue(View view) {
        this.view = view;
    }

    @Override
    public void schedule(PrefetchRunnable request) {
        entries.add(new PrefetchEntry(0, request));
        if (!scheduled) {
            scheduled = true;
            view.post(this);
        }
    }

    @Override
    public void run() {
        scheduled = false;
        // The batch is copied and cleared before anything runs, so requests scheduled meanwhile
        // land in the next batch, which the reset flag lets schedule post.
        List<PrefetchEntry> pending = new ArrayList<>(entries);
        entries.clear();
        for (int kind = 1; kind >= 0; kind--) {
            for (PrefetchEntry entry : pending) {
                if (entry.kind == kind) {
                    entry.runnable.run();
                }
            }
        }
    }
}
