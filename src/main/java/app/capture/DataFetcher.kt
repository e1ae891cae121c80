package app.capture

import java.util.concurrent.Executor

/** Fetches data on its session's executor. */
abstract class DataFetcher(@JvmField val session: Session) {

    abstract fun fetch(): Any?

    class Session(@JvmField val executor: Executor)
}
