package tasks

import com.google.android.gms.tasks.OnCompleteListener

/** Told when a task completes, whether it succeeded or not. */
interface CompleteListener : OnCompleteListener<Any?>
