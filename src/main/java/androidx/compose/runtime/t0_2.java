package androidx.compose.runtime;

import androidx.work.BackoffPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import java.util.concurrent.TimeUnit;

/**
 * WorkManager's one-time work request builder under its renamed name: y is the builder's tag set,
 * x its WorkSpec, B sets the backoff policy, h builds the request.
 */
public final class t0_2 {
    private final OneTimeWorkRequest.Builder builder;
    public Object y;
    public final Object x;

    public t0_2(Class<? extends ListenableWorker> workerClass) {
        builder = new OneTimeWorkRequest.Builder(workerClass);
        y = builder.getTags$work_runtime_release();
        x = builder.getWorkSpec$work_runtime_release();
    }

    /** The bucket's other use: a holder of an owner (y) and a flag (x); it builds no work request. */
    public t0_2(Object owner, boolean flag) {
        builder = null;
        y = owner;
        x = flag;
    }

    /** The refresh debouncer's pending flag: a delayed refresh is posted on x. */
    public boolean d;

    /**
     * The bucket's third use: the pager list's refresh debouncer. x is a main-thread Handler, y
     * the Runnable that reloads the pagers fragment's conversations.
     */
    public t0_2(app.pager.ui.PagersFragment fragment) {
        builder = null;
        x = new android.os.Handler(android.os.Looper.getMainLooper());
        y = (Runnable) () -> {
            d = false;
            fragment.getViewModel().fetchPosts();
        };
    }

    private com.google.android.material.tabs.TabLayout tabLayout;
    private androidx.viewpager2.widget.ViewPager2 pager;
    private com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy strategy;

    /**
     * The bucket's fourth use: TabLayoutMediator linking a TabLayout with a ViewPager2 (the chats
     * tab's pop-up pager). y is the pager's adapter, d whether it is attached, w() fills the tabs.
     */
    public t0_2(com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 pager,
                com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy strategy) {
        builder = null;
        x = null;
        y = null;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.strategy = strategy;
    }

    /** Fills the tabs again, one per adapter page, and selects the pager's current page. */
    public void w() {
        tabLayout.removeAllTabs();
        androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = (androidx.recyclerview.widget.RecyclerView.Adapter<?>) y;
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            com.google.android.material.tabs.TabLayout.Tab tab = tabLayout.newTab();
            strategy.onConfigureTab(tab, i);
            tabLayout.addTab(tab, false);
        }
        if (count > 0) {
            int current = Math.min(pager.getCurrentItem(), tabLayout.getTabCount() - 1);
            if (current != tabLayout.getSelectedTabPosition()) {
                tabLayout.selectTab(tabLayout.getTabAt(current));
            }
        }
    }

    /** Drops a pending refresh. */
    public void cancel() {
        d = false;
        ((android.os.Handler) x).removeCallbacks((Runnable) y);
    }

    public t0_2 B(BackoffPolicy backoffPolicy) {
        builder.setBackoffCriteria(backoffPolicy, WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS);
        return this;
    }

    public OneTimeWorkRequest h() {
        return builder.build();
    }
}
