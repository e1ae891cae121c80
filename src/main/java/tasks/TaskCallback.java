package tasks;

import com.google.android.gms.tasks.OnCanceledListener;

/** Told when a task is cancelled (Play services' OnCanceledListener). */
public interface TaskCallback extends OnCanceledListener {
}
