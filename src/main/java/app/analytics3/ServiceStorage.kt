package app.analytics3

import android.util.Log

/** The measurement service's logs: each channel writes at its own level under one tag. */
class ServiceStorage {
    class Channel(private val priority: Int) {
        fun write(message: String) {
            Log.println(priority, "LanriDor-Measurement", message)
        }
    }

    @JvmField
    val errorLog = Channel(Log.ERROR)

    @JvmField
    val infoLog = Channel(Log.INFO)
}
