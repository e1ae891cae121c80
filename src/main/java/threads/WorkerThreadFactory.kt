package threads

/** The thread factory a worker pool makes its threads with. */
typealias WorkerThreadFactory = java.util.concurrent.ThreadFactory
