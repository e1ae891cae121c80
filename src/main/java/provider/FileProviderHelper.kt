package provider

import androidx.core.content.FileProvider

/** AndroidX FileProvider under the name the app's provider extends. */
open class FileProviderHelper : FileProvider()
