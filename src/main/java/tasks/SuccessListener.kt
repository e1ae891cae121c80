package tasks

import com.google.android.gms.tasks.OnSuccessListener

/** Given a task's result when it succeeds. */
interface SuccessListener : OnSuccessListener<Any?>
