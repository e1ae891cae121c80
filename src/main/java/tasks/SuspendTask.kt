package tasks

/** Another name of app.suspendtask.SuspendTask. */
typealias SuspendTask = app.suspendtask.SuspendTask
