package prefetch

/** A prefetch request of a lazy list item, run when the list has time. */
interface PrefetchRunnable : Runnable
