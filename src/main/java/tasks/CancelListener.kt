package tasks

import com.google.android.gms.tasks.OnCanceledListener

/** Told when a task is cancelled. */
interface CancelListener : OnCanceledListener {
    fun onCancelled()

    override fun onCanceled() = onCancelled()
}
