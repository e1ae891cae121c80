package md

import android.content.Context
import d7.ComparisonResult

/** Chooses between the local and remote version of a module. */
fun interface VersionSelector {
    fun compareVersions(context: Context, moduleId: String?, versions: VersionSource): ComparisonResult
}

/** The local and remote versions of modules (0 when there is none). */
interface VersionSource {
    fun getLocalVersion(context: Context, moduleId: String?): Int
    fun getRemoteVersion(context: Context, moduleId: String?, forceStaging: Boolean): Int
}
