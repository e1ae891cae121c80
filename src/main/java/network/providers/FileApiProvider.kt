package network.providers

import k20.q0_2
import yl.FileApi

/** Lazily holds the files API; nothing is created until first access. */
class FileApiProvider(retrofit: q0_2) {

    val api: Lazy<Any> = lazy { retrofit.create(FileApi::class.java) }
}
