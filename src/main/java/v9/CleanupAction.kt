package v9

import uk.co.lanridor.LanriDor

/** A logout cleanup step; kind 8 empties the app's cache directory. */
class CleanupAction(val kind: Int) : Runnable {
    override fun run() {
        LanriDor.instance.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
