package app.di3

import crash.CrashReporting

/** MultiLambda 22's recording task: the controller records the non-fatal error when its worker runs it. */
internal fun SwitchRunnable(controller: CrashReporting.Controller, error: Throwable) = Runnable { controller.record(error) }
