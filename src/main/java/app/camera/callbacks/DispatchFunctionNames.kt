package app.camera.callbacks

import androidx.sqlite.SQLiteDriver
import com.google.android.gms.internal.measurement.j4_2

/** DispatchFunction0 kind 21: opens the named database (":memory:") with the holder's SQLite driver. */
fun j4_2.e(fileName: String): Any = (first as SQLiteDriver).open(fileName)
