package camera2

import java.util.concurrent.Executor

/** Triggers the auto-exposure precapture sequence on executor. */
class AePrecaptureTrigger(@JvmField val executor: Executor, @JvmField val trigger: Runnable)
