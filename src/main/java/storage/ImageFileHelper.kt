package storage

import android.content.Context
import org.koin.core.context.GlobalContext
import java.io.File

/** Where the gallery keeps its image files: the "images" folder of the app's files (GalleryViewModel). */
object ImageFileHelper {
    val cacheDirPath: String
        get() = File(GlobalContext.get().get<Context>().filesDir, "images").absolutePath
}
