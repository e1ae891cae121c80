// Renamed name of Play services' TaskCompletionSource: task is completed by setResult/setException.
package tasks

typealias TokenSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>
