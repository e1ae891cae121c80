// Stand-in for the PaperTrail remote logging service: it keeps the cache directory it is given;
// nothing is sent anywhere.
package remotelog

import java.io.File

object PaperTrailService {
    var cacheDirectory: File? = null
        private set

    @JvmStatic
    fun setCacheDirectory(directory: File) {
        cacheDirectory = directory
    }
}
