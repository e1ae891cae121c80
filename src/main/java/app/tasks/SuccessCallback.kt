package app.tasks

import com.google.android.gms.tasks.OnSuccessListener

/** Given a task's result when it succeeds. */
interface SuccessCallback : OnSuccessListener<Any?>
