// Renamed name of Play services' Task, the pending result a token fetch hands out.
package tasks

typealias TokenTask = com.google.android.gms.tasks.Task<Any?>
